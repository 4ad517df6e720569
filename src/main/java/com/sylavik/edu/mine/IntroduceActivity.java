/*
 * Shows an introduction screen with a background image sized to the screen width and a QR code of
 * the app download link, and lets the user share a screenshot of that screen. initData sizes the
 * background and builds the QR bitmap. The toolbar share icon set up in initView captures
 * introduce_rl to a file and hands that file's path to the share sheet. The bitmaps it creates are
 * held in fields so that onDestroy can recycle them.
 */
package com.sylavik.edu.mine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.ProgressDialogHelper;
import com.sylavik.edu.core.util.ShareUtils;
import com.sylavik.edu.core.util.ViewCutUtil;
import com.zxing.encoding.EncodingHandler;

public class IntroduceActivity extends ToolBarActivity {

    /**
     * Bound by IntroduceActivity_ViewBinding when ButterKnife.bind runs in initView, and null
     * before that.
     */
    @BindView(R.id.bg_iv)
    ImageView bg_iv;
    @BindView(R.id.introduce_rl)
    RelativeLayout introduce_rl;
    @BindView(R.id.qr_iv)
    ImageView qr_iv;

    /**
     * Screenshot from the latest share, kept only so that onDestroy can recycle it.
     */
    private Bitmap mCutBitmap = null;

    // Height-to-width ratio of the background image
    private float mScare = 1.0792683F;

    /**
     * Launcher icon passed to the QR encoder; bmp and qrcodeBitmap stay null when there is no
     * download URL.
     */
    private Bitmap bmp;
    private Bitmap qrcodeBitmap;

    @Override
    public void initView() {
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.introduce));
        getRightImageView().setImageResource(R.mipmap.icon_share);
        // The cast to Toolbar.LayoutParams holds because the right image view sits inside the
        // toolbar; the margin is set on the existing params object in place.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) getRightImageView()
                .getLayoutParams();
        layoutParams.rightMargin = (int) CommonUtils.dip2px(this, 16);
        getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog shows while viewShot captures the layout; it is stopped in
                // the callback or, if the screen pauses first, in onPause.
                ProgressDialogHelper.getInstance(IntroduceActivity.this).startProgressBar(
                        IntroduceActivity.this, null);
                ViewCutUtil.viewShot(introduce_rl, Constant.APP_IMAGE_DIR + "cut.png", new ViewCutUtil.ShotCallback() {
                    @Override
                    public void onShotComplete(Bitmap bitmap, String path) {
                        ProgressDialogHelper.getInstance(IntroduceActivity.this).stopProgressBar();
                        mCutBitmap = bitmap;
                        // Sharing needs the title, description and download path all to be
                        // non-empty; the shared link is joined the same way as the QR content in
                        // initData.
                        if (!TextUtils.isEmpty(BaseInfo.getInstance()
                                .getANDROID_DOWNLOAD_URL()) &&
                                !TextUtils.isEmpty(BaseInfo.getInstance().getSHARE_DESC()) &&
                                !TextUtils.isEmpty(BaseInfo.getInstance().getSHARE_TITLE())) {
                            ShareUtils.getInstance().showShare(IntroduceActivity.this,
                                    BaseInfo.getInstance().getSHARE_TITLE(),
                                    BaseInfo.getInstance().getSHARE_DESC(), path,
                                    WebUrl.IMAGE_ADDRESS + "/" +
                                            BaseInfo.getInstance().getANDROID_DOWNLOAD_URL(), false);
                        } else {
                            CustomToast.showToast(IntroduceActivity.this, "缺少必要信息，无法分享");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // The width is the screen width minus 16 dp on each side. For example, on a 1080 px screen
        // where 16 dp is 48 px, the width is 984 and the height is 984 × 1.0792683 ≈ 1062.
        int width = (int) (CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this,
                16) * 2);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg_iv
                .getLayoutParams();
        params.height = (int) (width * mScare);

        // Without a download URL no QR code is built, and qr_iv keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(BaseInfo.getInstance().getANDROID_DOWNLOAD_URL())) {
            Resources r = getResources();
            bmp = BitmapFactory.decodeResource(r, R.mipmap.ic_launcher);
            String content = WebUrl.IMAGE_ADDRESS + "/" + BaseInfo.getInstance()
                    .getANDROID_DOWNLOAD_URL();
            // 160 dp in pixels, so at density 3 the QR code is 480 px square.
            int size = (int) (CommonUtils.getDensity(IntroduceActivity.this) * 160);
            try {
                qrcodeBitmap = EncodingHandler.createQRCode(content, size, bmp);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // If createQRCode threw, qrcodeBitmap is still null here on the first run, and the
            // image is cleared.
            qr_iv.setImageBitmap(qrcodeBitmap);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a dialog left showing when the screen pauses during a screenshot, before the
        // callback has stopped it.
        ProgressDialogHelper.getInstance(this).stopProgressBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is checked for null and for prior recycling because any of them may never
        // have been created; for example, mCutBitmap is never created when nothing was shared.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();// 释放图片所占用的内存
            bmp = null;
        }
        if (qrcodeBitmap != null && !qrcodeBitmap.isRecycled()) {
            qrcodeBitmap.recycle();// 释放图片所占用的内存
            qrcodeBitmap = null;
        }
        if (mCutBitmap != null && !mCutBitmap.isRecycled()) {
            mCutBitmap.recycle();// 释放图片所占用的内存
            mCutBitmap = null;
        }
    }
}
