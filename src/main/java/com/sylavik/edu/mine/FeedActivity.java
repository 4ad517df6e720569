/*
 * Collects a feedback type, a text and up to eight photos, then sends them through MinePresenter,
 * which reports back to this activity through the MineView callbacks. Submitting checks for a
 * logged-in user, a chosen type and non-blank text, then shows a progress dialog. With no photos
 * the feed request goes out at once. Otherwise uploadPhotos sends the first photo, and each
 * UploaderResponse in onSuccess adds its uuid to mAffixs and sends the next photo, so only one
 * upload runs at a time. After the last upload the feed request carries the joined uuids, and a
 * FeedResponse shows a success tip that closes the screen once dismissed.
 */
package com.sylavik.edu.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.photoselector.model.PhotoModel;
import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UploaderResponse;
import com.sylavik.edu.common.bean.mine.FeedResponse;
import com.sylavik.edu.common.widget.MyListViewDialog;
import com.sylavik.edu.common.widget.NoScrollGridview;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.ConfirmDialogHelper;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.MyActivityManager;
import com.sylavik.edu.core.util.ProgressDialogHelper;
import com.sylavik.edu.mine.adapter.GridViewAdapter;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

import java.io.File;
import java.util.ArrayList;

/**
 * 意见反馈板块
 */
public class FeedActivity extends ToolBarActivity implements MineView {
    @BindView(R.id.feed_grid)
    NoScrollGridview feed_grid;
    @BindView(R.id.feed_request_tv)
    TextView feed_request_tv;
    @BindView(R.id.edtTxt_content)
    EditText edtTxt_content;
    @BindView(R.id.photo_nums_tv)
    TextView photo_nums_tv;
    @BindView(R.id.feed_request_label)
    TextView feed_request_label;
    @BindView(R.id.feed_content)
    TextView feed_content;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    //数据
    private GridViewAdapter mAdapter;
    /**
     * Created in initData, so it is null until then. The submit branch and the upload chain both
     * rely on it, and its results arrive in onSuccess or onFail.
     */
    private MinePresenter mMinePresenter;
    /**
     * Position in the adapter's photo list of the upload now in flight. uploadPhotos resets it to
     * 0 and onSuccess advances it.
     */
    private int mUploaderIndex;
    private String mAffixs = "";//已上传图片的uuid，逗号分隔

    /**
     * Set to "1" or "2" by the type dialog. While it is null or empty, submit stops with a toast,
     * and cancelling resets it to "".
     */
    private String mType;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.feed_request_adjust));
        mAdapter = new GridViewAdapter(this, 0);
        mAdapter.setGridViewAdapterDeletePhotoListenser(new GridViewAdapter.GridViewAdapterDeletePhotoListenser() {
            @Override
            public void deletephoto(int postion) {
                if (mAdapter != null) {
                    // Reads the list size when the callback runs, so deleting one of three photos
                    // shows "(2/8)".
                    photo_nums_tv.setText("(" + mAdapter.getArrays().size() + "/8)");
                }
            }
        });
        // The cap of 8 matches the "/8" shown in every counter refresh.
        mAdapter.setMax(8);
        feed_grid.setAdapter(mAdapter);
        edtTxt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character enables the button, even spaces only; submit trims the text and
                // rejects blank content with a toast.
                if (editable.toString().length() > 0) {
                    submit_btn.setBackgroundResource(R.drawable.shape_rect_orange_bg);
                    submit_btn.setTextColor(getResources().getColor(R.color.bg_color_white));
                    submit_btn.setEnabled(true);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.shape_rect_gray_bg);
                    submit_btn.setTextColor(getResources().getColor(R.color.little_gray));
                    submit_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mMinePresenter = new MinePresenter(this);
        // The label is four characters plus '*', five in all, so a start of 4 colours only the
        // asterisk.
        initMustFont(feed_request_label, "意见类型*", 4);
        initMustFont(feed_content, "意见内容*", 4);
    }

    /**
     * 从指定位置起为必填标记着色
     */
    private void initMustFont(TextView textView, String text, int num) {
        SpannableString spannableString = new SpannableString(text);
        // The span runs from num to the end of the text. A num greater than the text length makes
        // setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.menu_font_color1)), num, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @OnClick({R.id.feed_request_tv, R.id.submit_btn, R.id.cancle_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_request_tv://意见反馈类型
                String[] strings = {"平台意见", "投诉意见"};
                final MyListViewDialog helper = new MyListViewDialog(this, "请选择类型", strings, new MyListViewDialog.OnDlgItemOnClickListener() {
                    @Override
                    public void onDlgItemOnClick(int postion, String result) {
                        feed_request_tv.setText(result);
                        // Maps the chosen label to the code sent to the server; any other string
                        // leaves mType unchanged.
                        if (result.equals("平台意见")) {
                            mType = "1";
                        } else if (result.equals("投诉意见")) {
                            mType = "2";
                        }
                    }
                });
                helper.show();
                break;
            case R.id.submit_btn:
                // Returns without a message because requestFeed needs the user id from this
                // object.
                if (BaseInfo.getInstance().getmUserInfoItem() == null) {
                    return;
                }
                if (TextUtils.isEmpty(mType)) {
                    CustomToast.showToast(this, "请选择意见类型");
                    return;
                }
                if (TextUtils.isEmpty(edtTxt_content.getText().toString().trim())) {
                    CustomToast.showToast(this, "请输入反馈内容");
                    return;
                }
                // The dialog cannot be cancelled and is only stopped when a FeedResponse arrives
                // in onSuccess or a request fails in onFail.
                ProgressDialogHelper.getInstance(this).startProgressBar(this, null);
                ProgressDialogHelper.getInstance(this).setCancelable(false);
                // With photos, the feed request waits until onSuccess has seen every upload.
                // Without them, mAffixs goes out as it is.
                if (mAdapter.getArrays().size() > 0) {
                    uploadPhotos();
                } else {
                    mMinePresenter.requestFeed(FeedActivity.this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), mAffixs, edtTxt_content.getText().toString().trim(), null, mType);
                }
                break;
            case R.id.cancle_btn://取消填写
                // The confirmation dialog is built on whichever activity the manager reports as
                // current.
                final ConfirmDialogHelper confirmHelper = new ConfirmDialogHelper(MyActivityManager.getInstance().getCurrentActivity());
                // This handler is empty, so choosing to keep editing leaves the form untouched.
                confirmHelper.setPositiveButton(R.string.continue_edit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                confirmHelper.setNegativeButton(R.string.confirm_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the type, the text, the photos and the counter, then closes the
                        // screen.
                        mType = "";
                        edtTxt_content.setText("");
                        mAdapter.getArrays().clear();
                        mAdapter.notifyDataSetChanged();
                        feed_request_tv.setText("请选择意见类型");
                        if (mAdapter != null) {
                            photo_nums_tv.setText("(" + mAdapter.getArrays().size() + "/8)");
                        }
                        FeedActivity.this.finish();
                    }
                });
                confirmHelper.setTitle("确认取消当前编辑内容？");
                confirmHelper.setCancelable(true);
                confirmHelper.show();

                break;
        }
    }

    /**
     * 上传照片
     */
    public void uploadPhotos() {
        // Each submit starts the chain from the first photo again.
        mUploaderIndex = 0;
        ArrayList<PhotoModel> paths = mAdapter.getArrays();
        if (paths.size() > 0) {
            // Only the first photo is sent here; the rest are sent one by one from onSuccess as
            // each upload finishes.
            String thumbPath = paths.get(mUploaderIndex).getOriginalPath();
            if (!TextUtils.isEmpty(thumbPath)) {
                File thumbFile = new File(thumbPath);
                mMinePresenter.upLoaderPhoto(FeedActivity.this, "", "image/png", thumbFile, "f1", "1");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 carries the picked photos as a serializable list under "photos". They are
        // appended rather than replaced, so 2 existing photos plus 3 picked shows "(5/8)".
        if (requestCode == 0 && data != null && data.getExtras() != null) {
            ArrayList<PhotoModel> result = (ArrayList<PhotoModel>) data.getExtras().getSerializable("photos");
            if (result != null && !result.isEmpty()) {
                mAdapter.getArrays().addAll(result);
                mAdapter.notifyDataSetChanged();
                if (mAdapter != null) {
                    photo_nums_tv.setText("(" + mAdapter.getArrays().size() + "/8)");
                }
            }
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onSuccess(RequestReponse reponse) {
        if (reponse instanceof UploaderResponse) {
            // Builds a comma-separated list: the first uuid is stored alone, so uuids a then b
            // give "a" then "a,b". An empty uuid is skipped, but the index still advances.
            String pictrueuuid = ((UploaderResponse) reponse).getAffix_uuid();
            if (!TextUtils.isEmpty(pictrueuuid)) {
                if (TextUtils.isEmpty(mAffixs)) {
                    mAffixs = mAffixs + pictrueuuid;
                } else {
                    mAffixs = mAffixs + "," + pictrueuuid;
                }
            }

            // With 3 photos the index goes 1, 2, 3. At 3 it is past the last position, 2, so the
            // feed request is sent; before that the next photo is uploaded.
            mUploaderIndex += 1;
            if (mUploaderIndex > mAdapter.getArrays().size() - 1) {
                mMinePresenter.requestFeed(FeedActivity.this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), mAffixs, edtTxt_content.getText().toString().trim(), null, mType);
            } else {
                String thumbPath = mAdapter.getArrays().get(mUploaderIndex).getOriginalPath();
                if (!TextUtils.isEmpty(thumbPath)) {
                    File thumbFile = new File(thumbPath);
                    mMinePresenter.upLoaderPhoto(FeedActivity.this, "", "image/png", thumbFile, "f1", "1");
                }
            }
        } else if (reponse instanceof FeedResponse) {
            ProgressDialogHelper.getInstance(FeedActivity.this).stopProgressBar();
            // The activity closes only when the tip is dismissed, not when the response arrives.
            TipDialog.show(this, "反馈成功！", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onFail(RequestReponse reponse) {
        // The next submit uploads every photo again, so the uuids gathered so far are dropped.
        mAffixs = "";
        ProgressDialogHelper.getInstance(FeedActivity.this).stopProgressBar();
    }
}
