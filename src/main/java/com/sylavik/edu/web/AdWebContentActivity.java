/*
 * Hosts a web page in a WebView and exposes a JavaScript bridge named "mobile" through which the
 * page can ask the app to log in, pick a student, an address or photos, navigate, call, share or
 * return home. Each such request starts another activity with one of the request codes below.
 * onActivityResult turns the result into a call to a named page function through callJs, with
 * string arguments single-quoted and passed through escapeJs. Photos are uploaded one at a time:
 * uploadPhotos starts the first, each UploaderResponse in onSuccess starts the next, and after the
 * last one the collected uuid/path pairs go to the page as JSON. On destroy all WebView cookies
 * and web storage are wiped.
 */
package com.sylavik.edu.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.AdWeb.postionDistanceResponse;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UploaderResponse;
import com.sylavik.edu.core.BaseActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.ProgressDialogHelper;
import com.sylavik.edu.core.util.ShareUtils;
import com.sylavik.edu.home.MainActivity;
import com.sylavik.edu.login.LoginActivity;
import com.sylavik.edu.mine.AddressManagerActivity;
import com.sylavik.edu.mine.StudentInfoActivity;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;
import com.sylavik.edu.web.presenter.AdWebPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MineView of MinePresenter, so upload and distance results arrive in onSuccess and
 * onFail.
 */
public class AdWebContentActivity extends BaseActivity implements MineView {

    /**
     * Intent extra key holding the page address loaded by initView; an empty or missing value
     * shows a toast and loads nothing.
     */
    public static final String URL = "URL";
    /**
     * The ADDRESS_* keys are read from the address picker's result under CHECK_ADDRESS_INFO and
     * forwarded to the page's getAddressInfo.
     */
    public static final String ADDRESS_LATITUDE = "ADDRESS_LATITUDE";
    public static final String ADDRESS_NAME = "ADDRESS_NAME";
    public static final String ADDRESS_LONGITUDE = "ADDRESS_LONGITUDE";
    public static final String ADDRESS_UUID = "ADDRESS_UUID";
    /**
     * STUDENT_NAME and STUDENT_UUID are read from the student picker's result; both must be
     * non-empty before getStudentInfo is called on the page.
     */
    public static final String STUDENT_NAME = "STUDENT_NAME";
    public static final String STUDENT_UUID = "STUDENT_UUID";
    public static final String ISSHOWRIGHTBUTTON = "isshowrightbutton";
    /**
     * Intent extra key; when it is missing or equal to "no", only the WebView gets
     * changeToolViewHeight, otherwise the progress bar gets it as well.
     */
    public static final String TITLE = "title";
    @BindView(R.id.htmlwebcontent)
    WebView web;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private AdWebPresenter adWebPresenter;
    private MinePresenter mMinePresenter;
    private ArrayList<PhotoModel> mPhotos;
    /**
     * Reset to "" by uploadPhotos; after the last upload it holds the quoted JSON array that is
     * sent to getPhotos.
     */
    private String mAffixs = "";//拍照 上传后的json
    /**
     * One map per uploaded photo, with keys affix_uuid and affix_path, appended in upload order
     * and cleared at the start of each batch.
     */
    private List<Map<String, Object>> mLsPhoto = new ArrayList<>();
    private Map<String, Object> mLsMap;
    /**
     * Position in mPhotos of the photo whose upload is in flight; onSuccess advances it before
     * starting the next upload.
     */
    private int mUploaderIndex;
    /**
     * Request codes for startActivityForResult; STUDENT_INFO_REQUEST and ADDRESS_INFO_REQUEST mark
     * a login started on the way to the student or address picker, so that onActivityResult can
     * open that picker once the login succeeds.
     */
    public static final int LOGIN_RESULT = 1;
    public static final int CHECK_STUDENT_INFO = 2;
    public static final int STUDENT_INFO_REQUEST = 3;
    public static final int CHECK_ADDRESS_INFO = 4;
    public static final int CHECK_PHOTO = 5;
    public static final int ADDRESS_INFO_REQUEST = 6;
    /**
     * Affix and store type given by the page in takePicture and passed unchanged to every upload
     * of the batch.
     */
    private String mAffixType;
    private String mStoreType;


    @Override
    public void initView() {
        setContentView(R.layout.adcontent);
        adWebPresenter = new AdWebPresenter(this);
        ButterKnife.bind(AdWebContentActivity.this);
        if (getIntent().getStringExtra(TITLE) == null || getIntent().getStringExtra(TITLE).equals("no")) {
            CommonUtils.changeToolViewHeight(this, web);
        } else {
            CommonUtils.changeToolViewHeight(this, progressBar);
            CommonUtils.changeToolViewHeight(this, web);
        }
        CommonUtils.setLightStatusBarTxt(this);
        // JavaScript must be enabled for both the bridge and callJs; the DOM storage enabled below
        // is later wiped by clearCatche.
        web.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);//是否日志调试
        }
        web.getSettings().setUseWideViewPort(true);//自适应屏幕
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setDomStorageEnabled(true);
        // Page script reaches these methods as mobile.back(), mobile.login() and so on, and they
        // run on a WebView background thread rather than the main thread.
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back() {
                finish();
            }

            @JavascriptInterface
            public void login() {
                Intent intent = new Intent(AdWebContentActivity.this, LoginActivity.class);
                startActivityForResult(intent, LOGIN_RESULT);
            }

            @JavascriptInterface
            public void checkStudent() {
                // Without a login the user goes to LoginActivity first with STUDENT_INFO_REQUEST,
                // and onActivityResult then opens the student picker with CHECK_STUDENT_INFO.
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(AdWebContentActivity.this, StudentInfoActivity.class);
                    intent.putExtra(StudentInfoActivity.IS_MODIFY, true);
                    startActivityForResult(intent, CHECK_STUDENT_INFO);
                } else {
                    Intent intent = new Intent(AdWebContentActivity.this, LoginActivity.class);
                    startActivityForResult(intent, STUDENT_INFO_REQUEST);
                }
            }

            @JavascriptInterface
            public void checkAddress(String affixType) {
                // Same two-step flow as checkStudent, using the address picker and
                // ADDRESS_INFO_REQUEST / CHECK_ADDRESS_INFO.
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(AdWebContentActivity.this, AddressManagerActivity.class);
                    intent.putExtra(StudentInfoActivity.IS_MODIFY, true);
                    startActivityForResult(intent, CHECK_ADDRESS_INFO);
                } else {
                    Intent intent = new Intent(AdWebContentActivity.this, LoginActivity.class);
                    startActivityForResult(intent, ADDRESS_INFO_REQUEST);
                }
            }

            @JavascriptInterface
            public void navigation(String name, String latitude, String longitude, String address) {
                CommonUtils.showNavigationDialog(AdWebContentActivity.this, name, latitude, longitude, address);
            }

            @JavascriptInterface
            public void takePicture(String number, String affixType, String storeType) {
                // The types are stored even when number is not numeric, in which case no picker
                // opens; a numeric value becomes the selection limit, so "3" allows up to three
                // photos, which come back under CHECK_PHOTO.
                mAffixType = affixType;
                mStoreType = storeType;
                if (CommonUtils.isNumber(number)) {
                    int photoLimit = Integer.parseInt(number);
                    Intent intent = new Intent(AdWebContentActivity.this, PhotoSelectorActivity.class);
                    intent.putExtra("INTENT_ISCANSELECTGIF", true);//是否可以显示GIF
                    intent.putExtra("intent_iscanselectvideo", false);//是否可以显示视频
                    intent.putExtra("intent_iscan_select_imgs", true);//是否可以显示图片
                    intent.putExtra("intent_photo_num_limit", photoLimit);
                    startActivityForResult(intent, CHECK_PHOTO);
                }
            }

            @JavascriptInterface
            public void callPhone(String phoneNumber) {
                CommonUtils.callPhone(AdWebContentActivity.this, phoneNumber);
            }

            @JavascriptInterface
            public void jumpToHome() {
                Intent intent = new Intent(AdWebContentActivity.this, MainActivity.class);
                intent.putExtra(MainActivity.JUMP_TO_HOME, MainActivity.INDEX_PAGE_HOME); //交代MainActivity加载那个frangent
                startActivity(intent);
            }

            @JavascriptInterface
            public void share(String title, String text, String imaghurl, String url) {
                ShareUtils.getInstance().showShare(AdWebContentActivity.this, title, text, imaghurl, url, true);
            }

            @JavascriptInterface
            public void shareGroup(String title, String text, String imaghurl, String url) {
                String params = CommonUtils.isLogin() ? "&userid=" + BaseInfo.getInstance().getmUserInfoItem().getUserId() + "&parentid=" + BaseInfo.getInstance().getmUserInfoItem().getParentId() : "";
                String shareUrl = url + params;
                ShareUtils.getInstance().showShare(AdWebContentActivity.this, title, text, imaghurl, shareUrl, true);
            }

            @JavascriptInterface
            public void getUserInfo() {
                // If userInfo stays empty the page gets setUserInfo() with no argument; otherwise
                // the user item is serialized with Gson, escaped and single-quoted, as in
                // setUserInfo('{...}').
                String userInfo = "";
                if (CommonUtils.isLogin() && BaseInfo.getInstance().getmUserInfoItem() != null) {
                    Gson gson = new Gson();
                    userInfo = "'" + escapeJs(gson.toJson(BaseInfo.getInstance().getmUserInfoItem())) + "'";
                }
                final String call = "setUserInfo(" + userInfo + ")";
                // the bridge runs on its own thread: the page is called back once, on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callJs(call);
                    }
                });
            }
        }, "mobile");
        web.setWebChromeClient(new WebChromeClient() {// 正常进行
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar follows the 0–100 load progress that the WebChromeClient reports.
                progressBar.setProgress(newProgress);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown when a page starts loading and hidden again in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            // Because true is returned for every URL, the WebView never follows a link by itself;
            // only the branches that call web.loadUrl keep navigation in this view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?")) {
                    //判断微信是否安装
                    if (ShareSDK.getPlatform(Wechat.NAME).isClientValid() && mWeixinGo) {
                        mWeixinGo = false;
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                        mWeixinGo = true;
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://wx.edu-app.example");
                        web.loadUrl(url, extraHeaders);
                    } else {
                        CustomToast.showToast(AdWebContentActivity.this, "请安装微信客户端后支付");
                    }
                } else if (url.startsWith(WebUrl.IMAGE_ADDRESS + "/")) {
                    web.loadUrl(url);
                } else {//其他网站用浏览器打开, 不带 mobile 接口
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the app; the URL is handed to whichever app views
                // it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app on the device opens this link
                }
            }
        });
        String url = getIntent().getStringExtra(URL);
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        } else {
            CustomToast.showNetworkExceptionToast(AdWebContentActivity.this, "网址为空");
        }
    }

    /**
     * Runs a script in the page. WebView needs this on the main thread, which is why bridge
     * methods post through runOnUiThread. From KitKat on the script's result is discarded; older
     * versions load it as a javascript: URL.
     */
    public void callJs(String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web.evaluateJavascript("javascript:" + js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            web.loadUrl("javascript:" + js);
        }
    }

    // 转义单引号字符串中的特殊字符，避免破坏JS调用
    private static String escapeJs(String value) {
        // Null passes straight through, so "'" + escapeJs(null) + "'" yields the text 'null'.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again: it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The presenter is created here, so uploads can go through it only after initData has run.
        mMinePresenter = new MinePresenter(this);
    }


    @Override
    public void onBegin() {
    }

    @Override
    public void onSuccess(RequestReponse requestReponse) {
        // A distance result of "1" only shows a toast; any other result opens the address picker,
        // going through login first when needed, just as checkAddress does.
        if (requestReponse instanceof postionDistanceResponse) {
            if (((postionDistanceResponse) requestReponse).getResult().equals("1")) {
                CustomToast.showToast(this, "您选择的课程与您距离超过3KM");
                return;
            }
            if (CommonUtils.isLogin()) {
                Intent intent = new Intent(AdWebContentActivity.this, AddressManagerActivity.class);
                intent.putExtra(StudentInfoActivity.IS_MODIFY, true);
                startActivityForResult(intent, CHECK_ADDRESS_INFO);
            } else {
                Intent intent = new Intent(AdWebContentActivity.this, LoginActivity.class);
                startActivityForResult(intent, ADDRESS_INFO_REQUEST);
            }
        } else {
            // Every success that is not a distance result closes the progress dialog started by
            // uploadPhotos, even when more uploads follow.
            ProgressDialogHelper.getInstance(this).stopProgressBar();
            if (requestReponse instanceof UploaderResponse) {
                UploaderResponse uploaderResponse = (UploaderResponse) requestReponse;
                //图片上传完成
                String affix_uuid = uploaderResponse.getAffix_uuid();
                String affix_path = uploaderResponse.getAffix_path();
                mLsMap = new HashMap<>();
                mLsMap.put("affix_uuid", affix_uuid);
                mLsMap.put("affix_path", affix_path);
                mLsPhoto.add(mLsMap);
                // Trace with three photos: the uploads at index 0, 1 and 2 each lead here; after
                // the third the index is 3, which exceeds size - 1 = 2, so the else branch sends
                // all three entries.
                mUploaderIndex++;
                if (mUploaderIndex <= mPhotos.size() - 1) {
                    String filePath = mPhotos.get(mUploaderIndex).getOriginalPath();
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        mMinePresenter.upLoaderPhoto(this, "", "image/png", file, mAffixType, mStoreType);
                    }
                } else {
                    if (mLsPhoto != null) {
                        Gson gson = new Gson();
                        // The list becomes a JSON array such as
                        // [{"affix_uuid":"u1","affix_path":"p1"}] and is wrapped in single quotes
                        // as the argument of getPhotos.
                        mAffixs = gson.toJson(mLsPhoto);
                        if (!TextUtils.isEmpty(mAffixs)) {
                            mAffixs = "'" + mAffixs + "'";
                            callJs("getPhotos(" + mAffixs + ")");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFail(RequestReponse requestReponse) {
        // Distance failures leave the progress dialog alone, and any other failure closes it; only
        // onSuccess advances the upload chain.
        if (!(requestReponse instanceof postionDistanceResponse))
            ProgressDialogHelper.getInstance(this).stopProgressBar();
    }

    @Override
    public void onEnd() {

    }

    // 逐张上传所选照片
    public void uploadPhotos() {
        // Per-batch state is reset before the first upload so that a new batch never mixes with
        // the entries of an earlier one; later photos are uploaded from onSuccess.
        ProgressDialogHelper.getInstance(this).startProgressBar(this, null);
        mLsPhoto.clear();
        mAffixs = "";
        mUploaderIndex = 0;
        //开 启 异 步 上 传 图 片
        if (mPhotos != null && mPhotos.size() > 0) {
            String filePath = mPhotos.get(mUploaderIndex).getOriginalPath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                mMinePresenter.upLoaderPhoto(AdWebContentActivity.this, "", "image/png", file, mAffixType, mStoreType);
            }
        }
    }

    /**
     * Defines androidBack(), which returns true only when the page defines a function named
     * returnBackHandles.
     */
    private String js = "function androidBack(){" +
            "if(typeof returnBackHandles != \"undefined\" && typeof returnBackHandles == \"function\") {return true;}" +
            "return false;}";
    private boolean mWeixinGo;

    @Override
    protected void onResume() {
        super.onResume();
        web.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On each resume the page is checked for returnBackHandles and the answer is logged;
            // the page's invoking() is then called whatever the answer was.
            web.evaluateJavascript("javascript:" + js + ";androidBack()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.d("支付返回", "value:" + value);
                    //回调js 功能
                    callJs("invoking()");
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        web.onPause();
        // Closes any upload progress dialog while the activity is not in the foreground.
        ProgressDialogHelper.getInstance(this).stopProgressBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped before the WebView is destroyed, and clearCatche runs afterwards.
        web.stopLoading();
        web.destroy();
        clearCatche();
    }

    /**
     * CookieManager and WebStorage are process-wide, so this clears cookies and web storage for
     * every WebView in the app, not only for this page.
     */
    public void clearCatche() {
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
            }
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    //点击返回上一层页面而不是整个Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over only while the WebView has history; otherwise the activity handles it
        // in the normal way.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) { //表示按返回键
            // 时 的 操 作
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The page answers asynchronously, so true is returned at once; an answer of
                    // "true" hands the back press to the page's backAll(), and anything else steps
                    // back in history.
                    web.evaluateJavascript("javascript:" + js + ";androidBack()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (value.equals("true")) {
                                callJs("backAll()");
                            } else {
                                web.goBack();
                            }
                        }
                    });
                    return true;
                }
            } catch (Exception e) {
                // If evaluating the script throws, the WebView goes back or, with no history left,
                // the activity finishes.
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    finish();
                }
            }
            return true;  //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled login or picker, are ignored and the
        // page is not told.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN_RESULT://登录回调包装城JS
                    String userId = null;
                    String parentId = null;
                    // Both ids must be non-empty; the page then gets getLoginData('U','P') with
                    // each id escaped.
                    if (CommonUtils.isLogin()) {
                        userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
                        parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
                    }
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(parentId)) {
                        userId = "'" + escapeJs(userId) + "'";
                        parentId = "'" + escapeJs(parentId) + "'";
                        callJs("getLoginData(" + userId + "," + parentId + ")");
                    }
                    break;
                case CHECK_STUDENT_INFO:
                    if (data != null) {
                        String studentName = data.getStringExtra(STUDENT_NAME);
                        String studentUuid = data.getStringExtra(STUDENT_UUID);
                        if (TextUtils.isEmpty(studentName) || TextUtils.isEmpty(studentUuid))
                            return;
                        studentName = "'" + escapeJs(studentName) + "'";
                        studentUuid = "'" + escapeJs(studentUuid) + "'";
                        callJs("getStudentInfo(" + studentName + "," + studentUuid + ")");
                    }
                    break;
                case ADDRESS_INFO_REQUEST:
                    // A login that started from checkAddress or from a distance result continues
                    // into the address picker.
                    if (CommonUtils.isLogin()) {
                        Intent intent = new Intent(AdWebContentActivity.this, AddressManagerActivity.class);
                        intent.putExtra(StudentInfoActivity.IS_MODIFY, true);
                        startActivityForResult(intent, CHECK_ADDRESS_INFO);
                    }
                    break;
                case STUDENT_INFO_REQUEST:
                    // A login that started from checkStudent continues into the student picker.
                    if (CommonUtils.isLogin()) {
                        Intent intent = new Intent(AdWebContentActivity.this, StudentInfoActivity.class);
                        intent.putExtra(StudentInfoActivity.IS_MODIFY, true);
                        startActivityForResult(intent, CHECK_STUDENT_INFO);
                    }
                    break;
                case CHECK_ADDRESS_INFO:
                    if (data != null) {
                        String name = data.getStringExtra(ADDRESS_NAME);
                        String latitude = data.getStringExtra(ADDRESS_LATITUDE);
                        String longitude = data.getStringExtra(ADDRESS_LONGITUDE);
                        String uuid = data.getStringExtra(ADDRESS_UUID);
                        // Only the name is required; a missing coordinate or uuid reaches the page
                        // as the text 'null', because escapeJs returns null for it.
                        if (TextUtils.isEmpty(name))
                            return;
                        name = "'" + escapeJs(name) + "'";
                        callJs("getAddressInfo(" + name + ",'" + escapeJs(latitude) + "','" + escapeJs(longitude) + "','" + escapeJs(uuid) + "')");
                    }
                    break;
                case CHECK_PHOTO:
                    if (data != null && data.getExtras() != null) {
                        // The photo selector returns its choice as a serializable list under
                        // "photos"; a missing or empty list starts no upload.
                        mPhotos = (ArrayList) data.getExtras().getSerializable("photos");//获取照片值
                        if (mPhotos == null || mPhotos.isEmpty()) {
                            return;
                        } else {
                            uploadPhotos();
                        }
                    }
                    break;
            }
        }
    }

}
