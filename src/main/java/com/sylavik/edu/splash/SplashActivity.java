/*
 * Launch screen that checks permissions, fetches the splash configuration and chooses between an
 * update dialog, a timed ad, a guide and the main screen. onResume asks SplashPresenter to check
 * permissions and, once they are granted, requests the splash ad a single time; results come back
 * through the SplashView callbacks. A SplashAdvResponse either opens an update prompt when the
 * server version code is higher, shows an ad image with a countdown, or asks for guide pages. A
 * GuideAdvResponse or a failure leads to jumpToNextActivity, which picks GuideActivity or
 * MainActivity. The countdown timer is shared by the skip button, the tick task and onDestroy.
 */
package com.sylavik.edu.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.biz.splash.SplashBiz;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.crash.CrashResponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.splash.GuideAdvResponse;
import com.sylavik.edu.common.bean.splash.SplashAdvResponse;
import com.sylavik.edu.common.encrypt.MD5Sign;
import com.sylavik.edu.common.map.BLocationUtil;
import com.sylavik.edu.core.BaseActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.ConfirmDialogHelper;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.home.MainActivity;
import com.sylavik.edu.splash.interactor.SplashInteractor;
import com.sylavik.edu.splash.presenter.SplashPresenter;
import com.sylavik.edu.splash.view.SplashView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Only permission results carrying this request code are handled in
     * onRequestPermissionsResult.
     */
    public static final int EXTERNAL_STORAGE_REQUEST = 10;

    @BindView(R.id.splash_iv)
    ImageView splash_iv;
    @BindView(R.id.jump_ll)
    LinearLayout jump_ll;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.splash_processtext)
    TextView splash_processtext;
    @BindView(R.id.splash_process)
    ProgressBar splash_process;
    @BindView(R.id.line_upload)
    LinearLayout line_upload;

    /**
     * Kept from the splash response so uploadOver can compare the downloaded file against its
     * expected MD5.
     */
    private SplashAdvResponse mSplashAdvResponse;
    private SplashPresenter presenter;

    /**
     * Created only once the ad image has loaded; otherwise it stays null, which onDestroy checks
     * for.
     */
    private Timer mJumpTimer;

    /**
     * Stays null until guide pages arrive; jumpToNextActivity treats null as no guide to show.
     */
    private GuideAdvResponse guideAdvResponse;

    // the ad is asked for once, on the first resume with permissions or on their grant
    private boolean mAdvAsked;

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is built on every resume, so the field always holds the one from the
        // latest resume.
        presenter = new SplashPresenter(this, new SplashInteractor());
        boolean permissionsAllowed = presenter.checkNeedPermissions(this);
        if (permissionsAllowed) {
            // sendErrorMsg runs on every resume with granted permissions, while the flag limits
            // the ad request to one.
            presenter.sendErrorMsg(this, getIntent());
            if (!mAdvAsked) {
                mAdvAsked = true;
                BLocationUtil.getInstance(this).start();
                presenter.getSplashAdv(this);
            }
        } else {
            presenter.requestNeedPermissions(this);
        }
    }



    @Override
    public void uploadOver(String filename) {
        // Install goes ahead only when both the expected MD5 and the file's MD5 are non-empty and
        // equal ignoring case; otherwise the downloaded file is left alone.
        String md5sign = mSplashAdvResponse.getANDROID_UPDATE_MD5();
        String md5 = MD5Sign.getMD5One(Constant.APP_DIR + filename);
        if (!TextUtils.isEmpty(md5sign) && !TextUtils.isEmpty(md5) && md5.toUpperCase().equals(md5sign.toUpperCase())) {
            CommonUtils.installApp(Constant.APP_DIR + filename, this);
        }
    }

    @Override
    public void uploaddownloading(int progress) {
        line_upload.setVisibility(View.VISIBLE);
        splash_process.setProgress(progress);
        splash_processtext.setText("下载进度  " + progress + "%");
    }

    @Override
    public void uploaddownFail() {
        splash_process.setProgress(0);
        line_upload.setVisibility(View.INVISIBLE);
        line_upload.setOnClickListener(null);
        CustomToast.showToast(this, "下载失败");
    }

    @OnClick({R.id.jump_ll})
    public void OnClick(View view) {
        if (view.getId() == R.id.jump_ll) {
            // Skipping the ad moves on at once and stops the countdown, so its tick cannot call
            // jumpToNextActivity a second time.
            jumpToNextActivity();
            mJumpTimer.cancel();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_STORAGE_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Permissions are checked again rather than read from grantResults, so every
                // needed permission must now be granted.
                boolean permissionsAllowed = this.presenter.checkNeedPermissions(this);
                if (permissionsAllowed) {
                    // Setting the flag here keeps a later onResume from requesting the ad a second
                    // time.
                    mAdvAsked = true;
                    BLocationUtil.getInstance(this).start();
                    presenter.getSplashAdv(this);
                } else {
                    // If shouldRequestPermission is false, the user only sees a toast and no
                    // further request or navigation follows.
                    boolean shouldRequest = presenter.shouldRequestPermission(this);
                    if (shouldRequest) {
                        presenter.requestNeedPermissions(this);
                    } else {
                        CustomToast.showToast(this, "需要赋予存储权限");
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(RequestReponse response) {
        if (response instanceof GuideAdvResponse) {
            guideAdvResponse = (GuideAdvResponse) response;
            jumpToNextActivity();
        } else if (response instanceof CrashResponse) {
            System.out.println(response);
        } else if (response instanceof SplashAdvResponse) {
            mSplashAdvResponse = (SplashAdvResponse) response;
            long currVerionCode = CommonUtils.getVersionCode(this);
            String mMustVersionCode = mSplashAdvResponse.getANDROID_VERSION_CODE();
            // Share text and the download page address are stored in BaseInfo before any version
            // decision, so they are set even when an update dialog follows.
            BaseInfo.getInstance().setSHARE_DESC(mSplashAdvResponse.getSHARE_DESC());
            BaseInfo.getInstance().setSHARE_TITLE(mSplashAdvResponse.getSHARE_TITLE());
            BaseInfo.getInstance().setANDROID_DOWNLOAD_URL(mSplashAdvResponse.getANDROID_DOWNLOAD_PAGE_URL());

            // The update path is taken only when the server code is numeric and greater, e.g. "12"
            // against an installed 10 shows a dialog, while "10" or a non-number falls through to
            // the ad.
            if (CommonUtils.isNumber(mMustVersionCode) && Long.parseLong(mMustVersionCode) > currVerionCode) {
                String must = mSplashAdvResponse.getANDROID_FORCE_UPDATE();
                final String url = mSplashAdvResponse.getANDROID_DOWNLOAD_URL();
                // A value of 1 gives a dialog with only a confirm button and no cancel, so the
                // user cannot go on without updating; any other value adds a cancel that moves on.
                if (must.equals("1")) {
                    ConfirmDialogHelper helper = new ConfirmDialogHelper(SplashActivity.this);
                    helper.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(url)) {
                                // The download address is WebUrl.IMAGE_ADDRESS, a slash and the
                                // relative path; with an empty path the button does nothing.
                                presenter.upDateVersion(WebUrl.IMAGE_ADDRESS + "/" + url);
                            }
                        }
                    });
                    helper.setTitle("新版本更新");
                    helper.setCancelable(false);
                    helper.show();
                } else {//选择下载 或者跳过
                    ConfirmDialogHelper helper = new ConfirmDialogHelper(SplashActivity.this);
                    helper.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(url)) {
                                presenter.upDateVersion(WebUrl.IMAGE_ADDRESS + "/" + url);
                            }
                        }
                    });
                    helper.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jumpToNextActivity();
                        }
                    });
                    helper.setTitle("新版本更新");
                    helper.setCancelable(false);
                    helper.show();
                }
            } else { //当先版本大于等于最低支持版本号

                String iconUrl = mSplashAdvResponse.getADV_AFFIX_PATH();
                final long waitTime = mSplashAdvResponse.getADV_WAIT_TM();
                String batchNo = mSplashAdvResponse.getAPP_ADV_BATCHNO();

                // The ad gives way to the guide request when there is no image, no positive wait
                // time, or its batch number matches the one SplashBiz already holds.
                if (TextUtils.isEmpty(iconUrl) || waitTime <= 0 || SplashBiz.isSameAdvBach(SplashActivity.this, batchNo)) {
                    presenter.getGuideAdv(this);
                }else {
                    CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS + "/" + iconUrl, splash_iv, -1, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // A failed image load falls back to the guide request, so the user
                            // still leaves the splash screen.
                            presenter.getGuideAdv(SplashActivity.this);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            jump_ll.setVisibility(View.VISIBLE);

                            // With the status bar hidden, the skip button gets a top margin of the
                            // status bar height and a right margin of 16 dp.
                            if (CommonUtils.isStatusBarHide()) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jump_ll.getLayoutParams();
                                params.setMargins(0, CommonUtils.getStatusBarHeight(SplashActivity.this), (int) CommonUtils.dip2px(SplashActivity.this, 16), 0);
                            }
                            time_tv.setText(waitTime + "s");
                            mJumpTimer = new Timer();
                            // Ticks start after one second and repeat every second; each tick
                            // moves to the UI thread before touching the views and the count.
                            mJumpTimer.schedule(new TimerTask() {
                                // Per-task copy of the wait time, lowered once per tick, e.g. 3
                                // shows 3s, then 2s and 1s, and on the third tick reaches 0 and
                                // jumps.
                                long countBegin = waitTime;

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            countBegin--;
                                            if (countBegin > 0) {
                                                time_tv.setText(countBegin + "s");

                                            } else {
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        finish();
                                                    }
                                                }, 3000);
                                                // Cancelling stops further ticks, so
                                                // jumpToNextActivity runs only once from here.
                                                mJumpTimer.cancel();
                                                jumpToNextActivity();
                                            }
                                        }
                                    });
                                }
                            }, 1000, 1000);

                        }


                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                }
            }
        }
    }

    private void jumpToNextActivity() {
        // Guide pages are shown only when a guide response exists, its batch number differs from
        // the stored one and its page list is non-empty; otherwise MainActivity opens.
        if (guideAdvResponse != null && !SplashBiz.isSameGuideBach(SplashActivity.this, guideAdvResponse.getGuide_batchno())//版本不同
                && guideAdvResponse.getGuidePageList() != null && guideAdvResponse.getGuidePageList().size() > 0) {//是否有新的引导页面
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            // The page list travels as JSON under the GuideImages key, which GuideActivity parses
            // back into the same list type.
            intent.putExtra("GuideImages", new Gson().toJson(guideAdvResponse.getGuidePageList()));
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops pending ticks from touching views or starting activities
        // after the screen is gone.
        if (mJumpTimer != null) {
            mJumpTimer.cancel();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onFail(RequestReponse response) {
        // Only failures of the guide and splash requests move the user on; other failures, such as
        // the crash report, leave the screen as it is.
        if (response instanceof GuideAdvResponse || response instanceof SplashAdvResponse) {
            jumpToNextActivity();
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }
}
