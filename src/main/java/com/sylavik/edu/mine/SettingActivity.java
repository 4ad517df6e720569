/*
 * Settings screen that shows the logged-in user's avatar, nickname and phone, and sends taps to
 * the matching edit screens. initView registers with EventBus and binds the views, and initData
 * creates the presenter and fills the fields from the shared BaseInfo user item. onResume and each
 * RefreshLogin event ask the presenter for parent info when a user is logged in. Presenter results
 * come back through onSuccess: a ParentInfoResponse updates the shared user item and redraws, an
 * UploaderResponse triggers an avatar update, and an UpdateAvatarResponse shows the new image and
 * posts RefreshLogin. When a tap needs a login, LoginActivity is started for a result, and
 * onActivityResult maps its request code back to the screen the user asked for.
 */
package com.sylavik.edu.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RefreshLogin;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UploaderResponse;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.common.bean.mine.ParentInfoResponse;
import com.sylavik.edu.common.bean.mine.UpdateAvatarResponse;
import com.sylavik.edu.common.widget.HeadView;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.login.LoginActivity;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述:设置界面
 */

public class SettingActivity extends ToolBarActivity implements MineView {
    @BindView(R.id.mine_hv)
    HeadView mine_hv;
    @BindView(R.id.un_login_btn)
    Button un_login_btn;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.intrest_tv)
    TextView intrest_tv;

    /**
     * Created in initData; every presenter call in this class goes through it, and its results
     * arrive in onSuccess.
     */
    private MinePresenter mMinePresenter;       //Mine相关功能
    /**
     * Request code for the photo selector, whose result carries the picked image.
     */
    public static final int CHOOSE_IMAGE = 292; // 选择头像
    /**
     * These codes are used only when a tap needs a login first, so that onActivityResult can open
     * the intended screen after LoginActivity returns RESULT_OK.
     */
    public static final int CHANGE_NICK_NAME = 293;              //修改昵称
    public static final int MODIFY_PHONE = 294;              //修改手机
    public static final int ADDRESS_MANAGER = 295;              //地址管理
    /**
     * Login-before-avatar code; unlike CHOOSE_IMAGE, its result reopens the photo selector instead
     * of carrying a photo.
     */
    public static final int CHOOSE_AVATAR = 296;              //选择头像
    private String mHeadPath;

    @Override
    public void initView() {
        // Needed so eventRefreshLogin receives RefreshLogin events; onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView, because the bound views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.setting));

        mine_hv.setAvatarRadius(this, 22);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mMinePresenter = new MinePresenter(this);
        // Fills the fields from the cached user item straight away, before any server reply
        // arrives.
        initLoginData();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    /**
     * Dispatches on the concrete response type; any other type is ignored.
     */
    @Override
    public void onSuccess(RequestReponse reponse) {
        if (reponse instanceof UploaderResponse) {
            // An upload result leads to an avatar update only when a photo was picked in this
            // activity.
            if (mHeadPath != null) {
                String affix_uuid = ((UploaderResponse) reponse).getAffix_uuid();
                // Passes the uploaded file's uuid together with the cached user and parent ids.
                // The result comes back as an UpdateAvatarResponse.
                mMinePresenter.updateAvatar(this, affix_uuid, null, BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                        BaseInfo.getInstance().getmUserInfoItem().getParentId());
            }
        } else if (reponse instanceof UpdateAvatarResponse) {
            // Shows the local file rather than the server copy. The RefreshLogin posted next also
            // reaches eventRefreshLogin here, which fetches parent info again.
            CommonUtils.displayImage("file://" + mHeadPath, mine_hv.getAvatarView(), -1);
            EventBus.getDefault().post(new RefreshLogin());
        } else if (reponse instanceof ParentInfoResponse) {
            // Copies the server's avatar path, nickname and phone into the shared user item, so
            // initLoginData and other screens read the new values.
            if (BaseInfo.getInstance().getmUserInfoItem() != null) {
                UserInfoItem userInfoItem = BaseInfo.getInstance().getmUserInfoItem();
                userInfoItem.setAvatar(((ParentInfoResponse) reponse).getAFFIX_PATH());
                BaseInfo.getInstance().getmUserInfoItem().setNickName(((ParentInfoResponse) reponse).getNET_NAME());
                BaseInfo.getInstance().getmUserInfoItem().setLoginId(((ParentInfoResponse) reponse).getPHONE());
            }
            // An ISTAGS of "1" clears the prompt; any other value shows the prompt that invites
            // the user to complete their interests.
            if (((ParentInfoResponse) reponse).getISTAGS().equals("1")) {
                intrest_tv.setText("");
            } else {
                intrest_tv.setText("立即完善");
            }
            // Redraws from the user item that was just updated.
            initLoginData();
        }
    }

    /**
     * Single handler for all bound clickable views. Each edit target checks CommonUtils.isLogin.
     * If no one is logged in, most targets start LoginActivity with their request code, the
     * interest targets only show a toast, and about-us never needs a login.
     */
    @OnClick({R.id.un_login_btn, R.id.head_rl, R.id.name_rl, R.id.phone_rl, R.id.intrest_rl, R.id.address_rl,
            R.id.about_us_rl, R.id.intrest_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.un_login_btn://退出登录
                // The database is deleted first, and then the cached user item is checked. If it
                // still holds a userId, the button stays visible. Otherwise the button hides, the
                // avatar falls back to the default image, and name and phone are cleared.
                CommonUtils.deleteDatabase(this);
                if (BaseInfo.getInstance().getmUserInfoItem() != null && !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())) {
                    un_login_btn.setVisibility(View.VISIBLE);
                } else {
                    un_login_btn.setVisibility(View.GONE);
                    // An empty URL makes the default drawable passed as the last argument the
                    // image shown.
                    CommonUtils.displayImage("", mine_hv.getAvatarView(), R.mipmap.pic_parent_head);
                    name_tv.setText("");
                    phone_tv.setText("");
                }
                break;
            case R.id.head_rl:          //头像
                if (CommonUtils.isLogin()) {
                    lunchSelecterPhoto();
                } else {
                    startActivityForResult(new Intent(SettingActivity.this, LoginActivity.class), CHOOSE_AVATAR);
                }
                break;
            case R.id.name_rl:             //昵称
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(SettingActivity.this, NickNameActivity.class));
                } else {
                    startActivityForResult(new Intent(SettingActivity.this, LoginActivity.class), CHANGE_NICK_NAME);
                }
                break;
            case R.id.phone_rl:             //修改手机
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(this, ModifyPhoneActivity.class));
                } else {
                    startActivityForResult(new Intent(SettingActivity.this, LoginActivity.class), MODIFY_PHONE);
                }
                break;
            case R.id.intrest_rl:          //兴趣
            // The interest row and its text view both lead to the same action.
            case R.id.intrest_tv:          //兴趣
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(SettingActivity.this, InterestTagActivity.class));
                } else {
                    CustomToast.showToast(this, "您还未登录哦~");
                }
                break;
            case R.id.address_rl:           //地址管理
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(SettingActivity.this, AddressManagerActivity.class));
                } else {
                    startActivityForResult(new Intent(SettingActivity.this, LoginActivity.class), ADDRESS_MANAGER);
                }
                break;
            case R.id.about_us_rl:         //关于我们
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
        }
    }

    /**
     * Limits the selector to one photo and flags it as a head image. The result returns as
     * CHOOSE_IMAGE.
     */
    public void lunchSelecterPhoto() {
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        intent.putExtra("intent_photo_num_limit", 1);
        intent.putExtra("isHead", true);
        startActivityForResult(intent, CHOOSE_IMAGE);
    }

    @Override
    public void onFail(RequestReponse reponse) {

    }

    /**
     * A user counts as logged in when the cached item exists and has a non-empty userId. Only
     * non-empty fields overwrite the views, so an empty nickname or phone leaves the old text in
     * place.
     */
    private void initLoginData() {
        if (BaseInfo.getInstance().getmUserInfoItem() != null && !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())) {
            un_login_btn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getAvatar())) {
                CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS + "/" + BaseInfo.getInstance().getmUserInfoItem().getAvatar(),
                        mine_hv.getAvatarView(), -1);
            }
            if (!TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getNickName())) {
                name_tv.setText(BaseInfo.getInstance().getmUserInfoItem().getNickName());
            }
            if (!TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getLoginId())) {
                phone_tv.setText(BaseInfo.getInstance().getmUserInfoItem().getLoginId());
            }
        } else {
            // The logged-out branch only hides the button and leaves the avatar, name and phone as
            // they were.
            un_login_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen comes back to the front, so changes made in the
        // nickname, phone or interest screens show up here.
        if (CommonUtils.isLogin()) {
            mMinePresenter.getParentInfo(SettingActivity.this, BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                    BaseInfo.getInstance().getmUserInfoItem().getParentId());
        }
    }

    /**
     * Runs on the main thread because the request it starts leads to UI updates. Unlike onResume,
     * it checks the cached user item directly instead of calling isLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshLogin(RefreshLogin refreshLogin) {
        if (BaseInfo.getInstance().getmUserInfoItem() != null && !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())) {
            mMinePresenter.getParentInfo(SettingActivity.this, BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                    BaseInfo.getInstance().getmUserInfoItem().getParentId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for example a cancelled login or selection, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_AVATAR:
                    // The login succeeded, so the avatar flow continues with the photo selector.
                    lunchSelecterPhoto();
                    break;
                case ADDRESS_MANAGER:
                    startActivity(new Intent(SettingActivity.this, AddressManagerActivity.class));
                    break;
                case CHANGE_NICK_NAME:             //登录成功返回
                    startActivity(new Intent(SettingActivity.this, NickNameActivity.class));
                    break;
                case MODIFY_PHONE:             //登录成功返回
                    startActivity(new Intent(SettingActivity.this, ModifyPhoneActivity.class));
                    break;
                case CHOOSE_IMAGE:
                    // A null intent leaves mHeadPath unchanged and starts no upload.
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    // The selector returns a serializable list under "photos". Only the first
                    // entry is used, matching the limit of one set in lunchSelecterPhoto.
                    List<PhotoModel> photos = (List<PhotoModel>) bundle.getSerializable("photos");
                    mHeadPath = photos.get(0).getOriginalPath();
                    // Starts the upload of the picked file. Its UploaderResponse in onSuccess then
                    // triggers the avatar update.
                    mMinePresenter.upLoaderPhoto(this, "", "image/png", new File(mHeadPath), "4", "1");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, balancing the registration in initView so the
        // destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
