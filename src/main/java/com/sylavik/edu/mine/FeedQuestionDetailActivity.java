/*
 * Shows the details of one help question. initView stores the question uuid from the intent.
 * initData asks MinePresenter for that question's details for the logged-in user. On success the
 * title is set and the content HTML is rendered with its images through ImageTextUtil; on failure
 * the no-data layout is shown. RichDownPicture is an image downloader that resolves relative image
 * paths and fetches bitmaps through Glide for the rich-text library.
 */
package com.sylavik.edu.mine;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.FeedHelpQuestionDetailResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.ImageTextUtil;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;
import com.zzhoujay.richtext.callback.BitmapStream;
import com.zzhoujay.richtext.ig.DefaultImageDownloader;
import com.zzhoujay.richtext.ig.ImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * 问题详情
 */

public class FeedQuestionDetailActivity extends ToolBarActivity implements MineView {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.content_tv)
    TextView content_tv;

    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    private MinePresenter mMinePresenter;
    /**
     * Intent extra key carrying the uuid of the question to show, as set by FeedQuestionFragment's
     * item click.
     */
    public static final String QUESTION_UUID = "QUESTION_UUID";
    private String mQuestionUuid;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_question_detail);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.question_detail));
        mQuestionUuid = getIntent().getStringExtra(QUESTION_UUID);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mMinePresenter = new MinePresenter(this);
        // With no logged-in user info, no request is sent, and the screen keeps its initial state.
        if (BaseInfo.getInstance().getmUserInfoItem() != null) {
            mMinePresenter.requestFeedQuestionDetail(FeedQuestionDetailActivity.this, BaseInfo.getInstance().getmUserInfoItem().getUserId(),mQuestionUuid);
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onSuccess(RequestReponse reponse) {

        // Hidden before any type check, so even a success response of another type clears an
        // earlier no-data state.
        no_data_layout.setVisibility(View.GONE);

        if (reponse instanceof FeedHelpQuestionDetailResponse) {
            title_tv.setText(((FeedHelpQuestionDetailResponse) reponse).getQuestion_title());
            title_tv.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

            String mImgHtml = ((FeedHelpQuestionDetailResponse) reponse).getQuestion_content();

             // A null or empty content string leaves content_tv unchanged, and only the title is
             // shown.
             if(!TextUtils.isEmpty(mImgHtml))
                ImageTextUtil.setImageText(content_tv, mImgHtml);
        }

    }

    @Override
    public void onFail(RequestReponse reponse) {
        no_data_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Supplies the rich-text library with images as BitmapStream objects built from Glide-loaded
     * bitmaps.
     */
    private class RichDownPicture extends DefaultImageDownloader implements ImageDownloader {

        @Override
        public BitmapStream download(String url) throws IOException {
            // A path without a scheme, such as /img/a.png, gets the fixed https host prepended;
            // absolute URLs pass through unchanged.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://wx.example" + url;
            }
            Log.d("richText", "url:" + url);
            Bitmap bitmap = null;
            try {
                // get() blocks until Glide finishes, so this must run off the main thread.
                // Integer.MIN_VALUE for both sizes is Glide's request for the original size.
                bitmap = Glide.with(getApplicationContext()).load(url).asBitmap().centerCrop().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The bitmap is re-encoded as a JPEG at full quality into memory, and the returned
                // stream reads those bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                final InputStream is = new ByteArrayInputStream(bos.toByteArray());
                return new BitmapStream() {
                    @Override
                    public InputStream getInputStream() throws IOException {
                        return is;
                    }

                    @Override
                    public void close() throws IOException {

                    }
                };
            } catch (ExecutionException e) {
                e.printStackTrace();
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
