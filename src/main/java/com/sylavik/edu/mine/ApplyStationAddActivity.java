/*
 * Collects an application to join as a station: text fields, a required licence photo, a general
 * photo grid set to three and a logo grid set to one, and a banner filled from the server.
 * Submitting checks the fields, then uploads photos one at a time. Each next upload starts from
 * the previous upload's success in onSuccess, in the order general photos, then licence, then
 * logo. Each group's returned affix ids are joined with commas, and after the logo group the
 * presenter sends the application with all three strings. The index, flag and affix fields carry
 * the chain's progress between callbacks and are shared by onSuccess, onFail and the upload
 * methods.
 */
package com.sylavik.edu.mine;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoselector.model.PhotoModel;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UploaderResponse;
import com.sylavik.edu.common.bean.mine.StationApplyBundleResponse;
import com.sylavik.edu.common.bean.mine.StationApplyResponse;
import com.sylavik.edu.common.widget.HomeImageLoader;
import com.sylavik.edu.common.widget.NoScrollGridview;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.ProgressDialogHelper;
import com.sylavik.edu.mine.adapter.GridViewAdapter;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;
import com.yyydjk.library.BannerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Discription:申请加盟站点界面
 */
public class ApplyStationAddActivity extends ToolBarActivity implements MineView {
    @BindView(R.id.banner)
    BannerLayout bannerLayout;
    @BindView(R.id.pic_grid)
    NoScrollGridview pic_grid;
    @BindView(R.id.business_grid)
    NoScrollGridview business_grid;
    @BindView(R.id.structure_grid)
    NoScrollGridview structure_grid;
    @BindView(R.id.structure_name_et)
    EditText structure_name_et;
    @BindView(R.id.product_et)
    EditText product_et;
    @BindView(R.id.contact_name_et)
    EditText contact_name_et;
    @BindView(R.id.contact_phone_et)
    EditText contact_phone_et;
    @BindView(R.id.structure_et)
    EditText structure_et;
    @BindView(R.id.structure_name)
    TextView structure_name;
    @BindView(R.id.add_pic_nums_tv)
    TextView add_pic_nums_tv;
    @BindView(R.id.add_business_pic_nums_tv)
    TextView add_business_pic_nums_tv;
    @BindView(R.id.add_structure_pic_nums_tv)
    TextView add_structure_pic_nums_tv;
    @BindView(R.id.product_name)
    TextView product_name;
    @BindView(R.id.contact_name)
    TextView contact_name;
    @BindView(R.id.contact_phone)
    TextView contact_phone;
    @BindView(R.id.structure_tv)
    TextView structure_tv;
    @BindView(R.id.add_business_pic_nums_tv_mustSingle)
    TextView add_business_pic_nums_tv_mustSingle;
    /**
     * Each adapter holds one photo group and is built with the same request code that
     * onActivityResult checks when picked photos come back.
     */
    private GridViewAdapter mPicAdapter;
    private GridViewAdapter mBusinessAdapter;
    private GridViewAdapter mStructureAdapter;
    private MinePresenter mMinePresenter;
    /**
     * Comma-joined affix ids returned for each group, e.g. "a" after the first upload and "a,b"
     * after the second; a group with no photos stays an empty string and is sent that way.
     */
    private String mPicAffix = "";
    private String mBusinessAffix = "";
    private String mLogoAffix = "";
    /**
     * Position of the next photo to upload in each group; it moves past a photo when its request
     * is sent, and onFail moves it back.
     */
    private int mUploaderPicIndex = 0;
    private int mUploaderBuisessIndex = 0;
    private int mUploaderLogoIndex = 0;
    /**
     * A flag is set once its group has nothing left to send; onSuccess and onFail treat the first
     * group still false as the owner of an upload response. They are never reset, so a later
     * submit skips groups already finished.
     */
    private boolean mUploaderPic = false;
    private boolean mUploaderBusiness = false;
    private boolean mUploaderLogo = false;
    /**
     * Request codes for picked-photo results, one per group.
     */
    public static final int PIC_REQUEST = 0;
    public static final int BUSINESS_REQUEST = 1;
    public static final int STRUCTURE_REQUEST = 2;

    @Override
    public void initView() {
        setContentView(R.layout.activity_station_apply_add);
        // Binding must follow setContentView so the annotated views are found in the inflated
        // layout.
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.station_apply_add));
        bannerLayout.setImageLoader(new HomeImageLoader());
        // Banner clicks are accepted and ignored.
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        mPicAdapter = new GridViewAdapter(this, PIC_REQUEST);
        mPicAdapter.setMax(3);
        mPicAdapter.setGridViewAdapterDeletePhotoListenser(new GridViewAdapter.GridViewAdapterDeletePhotoListenser() {
            @Override
            public void deletephoto(int position) {
                // The counter is rebuilt from what remains, e.g. "(2/3)" after deleting one of
                // three photos.
                add_pic_nums_tv.setText("(" + mPicAdapter.getArrays().size() + "/3)");
            }
        });
        pic_grid.setAdapter(mPicAdapter);

        mBusinessAdapter = new GridViewAdapter(this, BUSINESS_REQUEST);
        mBusinessAdapter.setMax(1);
        mBusinessAdapter.setGridViewAdapterDeletePhotoListenser(new GridViewAdapter.GridViewAdapterDeletePhotoListenser() {
            @Override
            public void deletephoto(int position) {
                add_business_pic_nums_tv.setText("(" + mBusinessAdapter.getArrays().size() + "/1)");
            }
        });
        business_grid.setAdapter(mBusinessAdapter);

        mStructureAdapter = new GridViewAdapter(this, STRUCTURE_REQUEST);
        mStructureAdapter.setMax(1);
        mStructureAdapter.setGridViewAdapterDeletePhotoListenser(new GridViewAdapter.GridViewAdapterDeletePhotoListenser() {
            @Override
            public void deletephoto(int position) {
                add_structure_pic_nums_tv.setText("(" + mStructureAdapter.getArrays().size() + "/1)");
            }
        });
        structure_grid.setAdapter(mStructureAdapter);

        structure_name.requestFocus();
        structure_name.setFocusable(true);
        structure_name.setFocusableInTouchMode(true);
    }


    @Override
    public void initData() {
        // The presenter reports back through the MineView callbacks in this class.
        mMinePresenter = new MinePresenter(this);
        // 网点申请横幅（adv_place "5", entrance "2"）
        mMinePresenter.requestStationBunder(this, "5", BaseInfo.getInstance().getmUserInfoItem().getUserId(), "2");
        // The last argument is where the colour starts, so only the trailing "*" is coloured; for
        // the lone "*" it is 0 and the whole text is coloured.
        initMustFont(structure_name, "机构名称*", 4);
        initMustFont(product_name, "品牌名称*", 4);
        initMustFont(contact_name, "联系人*", 3);
        initMustFont(contact_phone, "联系方式*", 4);
        initMustFont(structure_tv, "机构介绍*", 4);
        initMustFont(add_business_pic_nums_tv_mustSingle, "*", 0);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // The allowed characters are letters, digits, underscore, hyphen and CJK
                // ideographs U+4E00 to U+9FA5. Inserted text holding any character this pattern
                // matches is replaced by "" and dropped. Any other text is kept as typed.
                String speChat = "[^a-zA-Z0-9_\\-\\u4E00-\\u9FA5]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.find())
                    return source;
                else
                    return "";
            }
        };
        // setFilters replaces the fields' filters, so these caps of 30, 30, 20 and 1000 characters
        // plus the character filter are their only input limits; the phone field is not given
        // either here.
        structure_name_et.setFilters(new InputFilter[]{inputFilter,
                new InputFilter.LengthFilter(30)});
        product_et.setFilters(new InputFilter[]{inputFilter,
                new InputFilter.LengthFilter(30)});
        contact_name_et.setFilters(new InputFilter[]{inputFilter,
                new InputFilter.LengthFilter(20)});
        structure_et.setFilters(new InputFilter[]{inputFilter,
                new InputFilter.LengthFilter(1000)});
        // Holding back the parent's interception from touch-down until finger-up keeps drags
        // inside the long intro field with the field instead of an enclosing container; returning
        // false leaves the event to the EditText's normal handling.
        structure_et.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true); //禁止父控件拦截事件
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false); //允许父控件拦截事件
            }
            return false;
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(RequestReponse reponse) {
        // Three response kinds arrive here: the banner list, each single photo upload, and the
        // final application result.
        if (reponse instanceof StationApplyBundleResponse) {
            List<String> mlist = new ArrayList<>();
            List<StationApplyBundleResponse.BundleModel> lbList = ((StationApplyBundleResponse) reponse).getAdsenseList();
            // With a null list the banner is left unchanged.
            if (lbList != null) {
                for (StationApplyBundleResponse.BundleModel lb : lbList) {
                    // Each URL is the image base address, a "/", then the item's relative path.
                    mlist.add(WebUrl.IMAGE_ADDRESS + "/" + lb.getAFFIX_PATH());
                }
                bannerLayout.setViewUrls(mlist);
            }
        } else if (reponse instanceof UploaderResponse) {
            // The returned id goes to whichever group is still uploading; that method records it
            // and sends the next photo or moves on to the next group.
            String affix = ((UploaderResponse) reponse).getAffix_uuid();
            if (!mUploaderPic) {
                upLoaderPic(affix);
            } else if (!mUploaderBusiness) {
                upLoaderBusinessPic(affix);
            } else if (!mUploaderLogo) {
                upLoaderLogoPic(affix);
            }
        } else if (reponse instanceof StationApplyResponse) {
            // Only a successful application closes the progress dialog and leaves the screen.
            ProgressDialogHelper.getInstance(ApplyStationAddActivity.this).stopProgressBar();
            CustomToast.showToast(ApplyStationAddActivity.this, "申请成功");
            finish();
        }
    }

    @Override
    public void onFail(RequestReponse reponse) {
        // The dialog is closed, and a failed upload steps its group's index back, so the next
        // submit sends that photo again. The flags and affix strings keep their values.
        ProgressDialogHelper.getInstance(ApplyStationAddActivity.this).stopProgressBar();
        if (reponse instanceof UploaderResponse) {
            if (!mUploaderPic) {
                mUploaderPicIndex--;
            } else if (!mUploaderBusiness) {
                mUploaderBuisessIndex--;
            } else if (!mUploaderLogo) {
                mUploaderLogoIndex--;
            }
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 上传图片
     *
     * @param affix 上一张图片上传后返回的affix_uuid
     */
    private void upLoaderPic(String affix) {
        // Started on every call, including the first from onClick; it is closed in onFail or after
        // the application succeeds.
        ProgressDialogHelper.getInstance(this).startProgressBar(this, null);
        // 如果affix不为空，则说明是上一张图片上传成功
        if (!TextUtils.isEmpty(affix)) {
            // The first id is stored bare and each later one is prefixed with a comma.
            if (TextUtils.isEmpty(mPicAffix)) {
                mPicAffix += affix;
            } else {
                mPicAffix += "," + affix;
            }
        }
        // With three photos, indexes 0, 1 and 2 each send one upload and advance; the response to
        // the third arrives with the index at 3, which fails the test, so the group is marked
        // done. With no photos the test is 0 <= -1, and the method goes straight to the licence
        // group.
        if (mUploaderPicIndex <= mPicAdapter.getArrays().size() - 1) {
            String path = mPicAdapter.getArrays().get(mUploaderPicIndex).getOriginalPath();
            if (!TextUtils.isEmpty(path)) {
                File fu = new File(path);
                // Groups differ only in the final argument, "0" here, "6" for the licence and "9"
                // for the logo.
                mMinePresenter.upLoaderPhoto(ApplyStationAddActivity.this, "", "image/png", fu, "i1", "0");
            }
            mUploaderPicIndex++;
        } else {
            mUploaderPic = true;
            // The affix is empty because this group's last id was already stored above.
            upLoaderBusinessPic("");
        }
    }

    /**
     * 上传营业执照
     *
     * @param affix 上一张图片上传后返回的affix_uuid
     */
    private void upLoaderBusinessPic(String affix) {
        // 如果affix不为空，则说明是上一张图片上传成功
        if (!TextUtils.isEmpty(affix)) {
            if (TextUtils.isEmpty(mBusinessAffix)) {
                mBusinessAffix += affix;
            } else {
                mBusinessAffix += "," + affix;
            }
        }
        // Same stepping as the general photos; onClick has ensured this group holds at least one
        // photo.
        if (mUploaderBuisessIndex <= mBusinessAdapter.getArrays().size() - 1) {
            String path = mBusinessAdapter.getArrays().get(mUploaderBuisessIndex).getOriginalPath();
            if (!TextUtils.isEmpty(path)) {
                File fu = new File(path);
                mMinePresenter.upLoaderPhoto(ApplyStationAddActivity.this, "", "image/png", fu, "i1", "6");
            }
            mUploaderBuisessIndex++;
        } else {
            mUploaderBusiness = true;
            // Empty affix, as the licence group's last id was already recorded.
            upLoaderLogoPic("");
        }
    }

    /**
     * 上传品牌logo
     *
     * @param affix 上一张图片上传后返回的affix_uuid
     */
    private void upLoaderLogoPic(String affix) {
        // 如果affix不为空，则说明是上一张图片上传成功
        if (!TextUtils.isEmpty(affix)) {
            if (TextUtils.isEmpty(mLogoAffix)) {
                mLogoAffix += affix;
            } else {
                mLogoAffix += "," + affix;
            }
        }
        if (mUploaderLogoIndex <= mStructureAdapter.getArrays().size() - 1) {
            String path = mStructureAdapter.getArrays().get(mUploaderLogoIndex).getOriginalPath();
            if (!TextUtils.isEmpty(path)) {
                File fu = new File(path);
                mMinePresenter.upLoaderPhoto(ApplyStationAddActivity.this, "", "image/png", fu, "i1", "9");
            }
            mUploaderLogoIndex++;
        } else {
            mUploaderLogo = true;
            // Reached once all three groups are done; text values are trimmed, and the general and
            // logo strings are empty when those groups had no photos.
            mMinePresenter.sendStationApply(ApplyStationAddActivity.this, product_et.getText().toString().trim(),
                    mBusinessAffix, BaseInfo.getInstance().getmUserInfoItem().getUserId(), contact_name_et.getText().toString().trim(),
                    structure_et.getText().toString().trim(), mLogoAffix, structure_name_et.getText().toString().trim(),
                    contact_phone_et.getText().toString().trim(), mPicAffix);
        }
    }


    @OnClick(value = {R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Checks run in order and stop at the first missing item with a toast; the phone
                // is checked only for being non-blank, and of the photos only the licence is
                // required.
                if (TextUtils.isEmpty(structure_name_et.getText().toString().trim())) {
                    CustomToast.showToast(ApplyStationAddActivity.this, "请输入机构名称");
                    return;
                }
                if (TextUtils.isEmpty(product_et.getText().toString().trim())) {
                    CustomToast.showToast(ApplyStationAddActivity.this, "请输入品牌名称");
                    return;
                }
                if (TextUtils.isEmpty(contact_name_et.getText().toString().trim())) {
                    CustomToast.showToast(ApplyStationAddActivity.this, "请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(contact_phone_et.getText().toString().trim())) {
                    CustomToast.showToast(ApplyStationAddActivity.this, "请输入联系方式");
                    return;
                }
                if (TextUtils.isEmpty(structure_et.getText().toString().trim())) {
                    CustomToast.showToast(ApplyStationAddActivity.this, "请输入机构介绍");
                    return;
                }
                if (mBusinessAdapter.getArrays().size() == 0) {
                    CustomToast.showToast(ApplyStationAddActivity.this, "请添加营业执照");
                    return;
                }
                // Starts the chain with no affix to record; after a failure, a later submit skips
                // finished groups and the stepped-back index resends the failed photo.
                upLoaderPic("");
                break;
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos come back under the "photos" extra; a missing intent, missing extras or an
        // empty list changes nothing.
        if (requestCode == PIC_REQUEST && data != null && data.getExtras() != null) {
            List<PhotoModel> mList = (ArrayList<PhotoModel>) data.getExtras().getSerializable("photos");
            if (mList == null || mList.isEmpty()) return;
            // New photos are appended to those already in the group, and the counter shows the new
            // total.
            mPicAdapter.getArrays().addAll(mList);
            mPicAdapter.notifyDataSetChanged();
            add_pic_nums_tv.setText("(" + mPicAdapter.getArrays().size() + "/3)");
        } else if (requestCode == BUSINESS_REQUEST && data != null && data.getExtras() != null) {
            List<PhotoModel> mList = (ArrayList<PhotoModel>) data.getExtras().getSerializable("photos");
            if (mList == null || mList.isEmpty()) return;
            mBusinessAdapter.getArrays().addAll(mList);
            mBusinessAdapter.notifyDataSetChanged();
            add_business_pic_nums_tv.setText("(" + mBusinessAdapter.getArrays().size() + "/1)");
        } else if (requestCode == STRUCTURE_REQUEST && data != null && data.getExtras() != null) {
            List<PhotoModel> mList = (ArrayList<PhotoModel>) data.getExtras().getSerializable("photos");
            if (mList == null || mList.isEmpty()) return;
            mStructureAdapter.getArrays().addAll(mList);
            mStructureAdapter.notifyDataSetChanged();
            add_structure_pic_nums_tv.setText("(" + mStructureAdapter.getArrays().size() + "/1)");
        }
    }

    /**
     * Colours the characters from start to the end of text. For example, "联系人*" with 3 colours
     * only the "*".
     */
    private void initMustFont(TextView tv, String text, int start) {
        SpannableString style = new SpannableString(text);
        // The span runs from start to the text's length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge from taking the colour.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.menu_font_color1)), start, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }
}
