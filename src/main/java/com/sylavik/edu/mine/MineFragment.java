/*
 * Drives the "mine" tab: it shows the signed-in parent's avatar and name and routes menu taps to
 * screens or to presenter launches. MinePresenter.getParentInfo feeds onSuccess, which updates the
 * header and writes the avatar and nickname back into BaseInfo's user item; onResume redraws the
 * header from that cached item. Entries that need a session check CommonUtils.isLogin and, when
 * signed out, start LoginActivity for a result with a request code that onActivityResult maps back
 * to the same destination. The fragment is an EventBus subscriber from initView until
 * onDestroyView, and a RefreshLogin event reloads the parent info.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RefreshLogin;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.ParentInfoResponse;
import com.sylavik.edu.common.widget.HeadView;
import com.sylavik.edu.core.BaseFragment;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.login.LoginActivity;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineView {

    /**
     * Request codes, one per login-gated destination, with distinct values 1 to 11. Each value
     * passed to startActivityForResult must match a case in onActivityResult, or the user returns
     * here with nothing opened.
     */
    public static final int STUDENT_INFO_REQUEST = 1;
    public static final int WALLET_INFO_REQUEST = 2;
    public static final int COUPON_INFO_REQUEST = 3;
    public static final int FEED_HELP_REQUEST = 4;
    public static final int APPLY_STATION = 5;
    public static final int MY_COURSE_REQUEST = 6;
    public static final int MY_ORDER = 7;
    public static final int MY_ACTIVITY = 8;
    public static final int MY_COMMENT = 9;
    public static final int MY_RESULT = 10;
    public static final int MY_COLLECTION = 11;

    @BindView(R.id.mine_hv)
    HeadView mine_hv;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.login_tv)
    TextView login_tv;


    /**
     * Created in initData; every click path and eventRefreshLogin call through it.
     */
    private MinePresenter mMinePresenter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.mine_layout, container, false);
        ButterKnife.bind(this, view);
        // Passes the activity and a radius of 31 straight to HeadView.setAvatarRadius.
        mine_hv.setAvatarRadius(getActivity(), 31);
        return view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        mMinePresenter = new MinePresenter(this);
        // Fetches only when a user item with a non-empty user id exists; signed-out users keep the
        // header that onResume draws.
        if (BaseInfo.getInstance().getmUserInfoItem() != null &&
                !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())) {
            mMinePresenter.getParentInfo(getActivity(), BaseInfo.getInstance().getmUserInfoItem()
                            .getUserId(),
                    BaseInfo.getInstance().getmUserInfoItem().getParentId());
        }
    }

    @Override
    public void onSuccess(RequestReponse requestReponse) {
        // Other response types are ignored; the header reacts only to ParentInfoResponse.
        if (requestReponse instanceof ParentInfoResponse) {
            // The avatar URL is IMAGE_ADDRESS plus "/" plus the returned path, the same join that
            // onResume applies to the cached avatar.
            CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS + "/" + ((ParentInfoResponse)
                    requestReponse).getAFFIX_PATH(), mine_hv.getAvatarView(), -1);
            String userName = ((ParentInfoResponse) requestReponse).getNET_NAME();
            // An empty nickname falls back to showing the login prompt, even though a user item
            // exists.
            if (!TextUtils.isEmpty(userName)) {
                user_name_tv.setVisibility(View.VISIBLE);
                login_tv.setVisibility(View.GONE);
                user_name_tv.setText(userName);
            } else {
                login_tv.setVisibility(View.VISIBLE);
                user_name_tv.setVisibility(View.GONE);
            }
            // Storing the fetched values lets onResume redraw the header after the user returns
            // from other screens, without a new request.
            if (BaseInfo.getInstance().getmUserInfoItem() != null) {
                BaseInfo.getInstance().getmUserInfoItem().setAvatar(((ParentInfoResponse)
                        requestReponse).getAFFIX_PATH());
                BaseInfo.getInstance().getmUserInfoItem().setNickName(((ParentInfoResponse)
                        requestReponse).getNET_NAME());
            }
        }
    }

    @Override
    public void onFail(RequestReponse requestReponse) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @OnClick({R.id.student_tv, R.id.login_tv, R.id.order_tv, R.id.wallet_tv, R.id.coupon_tv})
    void menuOneClick(View view) {
        // Student, order, wallet and coupon are gated. login_tv opens LoginActivity with a plain
        // startActivity, so its result is never routed, and onResume picks up the new session.
        switch (view.getId()) {
            case R.id.student_tv:
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), StudentInfoActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            STUDENT_INFO_REQUEST);
                }
                break;
            case R.id.login_tv:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.order_tv:
                if (CommonUtils.isLogin()) {
                    // Orders open through the presenter rather than an Intent, like the
                    // presenter-based entries in menuTwoClick.
                    mMinePresenter.lunchMyOrder(getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.MY_ORDER);
                }
                break;
            case R.id.wallet_tv:
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), AccountDetailActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.WALLET_INFO_REQUEST);
                }
                break;
            case R.id.coupon_tv:
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.COUPON_INFO_REQUEST);
                }
                break;
        }
    }

    @OnClick({R.id.introduce_rl, R.id.course_rl, R.id.active_rl,
            R.id.comment_rl, R.id.result_rl, R.id.collect_rl, R.id.feedback_rl,
            R.id.admission_rl, R.id.setting_rl})
    void menuTwoClick(View view) {
        switch (view.getId()) {
            // Introduce and settings open without a login check; every other entry in this switch
            // is gated.
            case R.id.introduce_rl:
                startActivity(new Intent(getActivity(), IntroduceActivity.class));
                break;
            case R.id.course_rl:
                if (CommonUtils.isLogin()) {
                    // Passes the parent id of the cached user item, so this path expects
                    // BaseInfo's user item to be set whenever isLogin returns true.
                    mMinePresenter.lunchMyCourse(getActivity(), BaseInfo.getInstance().getmUserInfoItem()
                            .getParentId());
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.MY_COURSE_REQUEST);
                }
                break;
            case R.id.active_rl:
                if (CommonUtils.isLogin()) {
                    mMinePresenter.lunchMyActivity(getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.MY_ACTIVITY);
                }
                break;
            case R.id.comment_rl:
                if (CommonUtils.isLogin()) {
                    mMinePresenter.lunchMyComment(getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.MY_COMMENT);
                }
                break;
            case R.id.result_rl:
                if (CommonUtils.isLogin()) {
                    mMinePresenter.lunchMyResult(getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.MY_RESULT);
                }
                break;
            case R.id.collect_rl:
                if (CommonUtils.isLogin()) {
                    mMinePresenter.lunchMyCollection(getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.MY_COLLECTION);
                }
                break;
            case R.id.feedback_rl:
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), FeedHelpActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.FEED_HELP_REQUEST);
                }
                break;
            case R.id.admission_rl:
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), ApplyStationAddActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            MineFragment.APPLY_STATION);
                }
                break;
            case R.id.setting_rl:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as initData: a user item with a non-empty user id counts as signed in for the
        // header.
        if (BaseInfo.getInstance().getmUserInfoItem() != null &&
                !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())) {
            CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS + "/" + BaseInfo.getInstance()
                            .getmUserInfoItem().getAvatar(),
                    mine_hv.getAvatarView(), -1);
            String userName = BaseInfo.getInstance().getmUserInfoItem().getNickName();
            if (!TextUtils.isEmpty(userName)) {
                user_name_tv.setVisibility(View.VISIBLE);
                login_tv.setVisibility(View.GONE);
                user_name_tv.setText(userName);
            } else {
                login_tv.setVisibility(View.VISIBLE);
                user_name_tv.setVisibility(View.GONE);
            }
        } else {
            // Signed-out state: an empty path with the pic_parent_head resource, a cleared name,
            // and the login prompt visible.
            CommonUtils.displayImage("",
                    mine_hv.getAvatarView(), R.mipmap.pic_parent_head);
            user_name_tv.setText("");
            user_name_tv.setVisibility(View.GONE);
            login_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, so it can touch the presenter and views directly. It repeats
     * initData's fetch so the header catches up after a login made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshLogin(RefreshLogin refreshLogin) {
        if (BaseInfo.getInstance().getmUserInfoItem() != null &&
                !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())) {
            mMinePresenter.getParentInfo(getActivity(), BaseInfo.getInstance().getmUserInfoItem()
                            .getUserId(),
                    BaseInfo.getInstance().getmUserInfoItem().getParentId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK goes on, so a cancelled login opens nothing. Each case checks isLogin
        // again before opening.
        if (resultCode == Activity.RESULT_OK) {
            // Each case mirrors the signed-out branch that issued the code; for example,
            // WALLET_INFO_REQUEST (2), sent from wallet_tv, reopens AccountDetailActivity.
            switch (requestCode) {
                case STUDENT_INFO_REQUEST:
                    if (CommonUtils.isLogin()) {
                        startActivity(new Intent(getActivity(), StudentInfoActivity.class));
                    }
                    break;
                case WALLET_INFO_REQUEST:
                    if (CommonUtils.isLogin()) {
                        startActivity(new Intent(getActivity(), AccountDetailActivity.class));
                    }
                    break;
                case COUPON_INFO_REQUEST:
                    if (CommonUtils.isLogin()) {
                        startActivity(new Intent(getActivity(), CouponActivity.class));
                    }
                    break;
                case FEED_HELP_REQUEST:
                    if (CommonUtils.isLogin()) {
                        startActivity(new Intent(getActivity(), FeedHelpActivity.class));
                    }
                    break;
                case APPLY_STATION:
                    if (CommonUtils.isLogin()) {
                        startActivity(new Intent(getActivity(), ApplyStationAddActivity.class));
                    }
                    break;
                case MY_COURSE_REQUEST:
                    if (CommonUtils.isLogin()) {
                        mMinePresenter.lunchMyCourse(getActivity(), BaseInfo.getInstance().getmUserInfoItem()
                                .getParentId());
                    }
                    break;
                case MY_ORDER:
                    if (CommonUtils.isLogin()) {
                        mMinePresenter.lunchMyOrder(getActivity());
                    }
                    break;
                case MY_ACTIVITY:
                    if (CommonUtils.isLogin()) {
                        mMinePresenter.lunchMyActivity(getActivity());
                    }
                    break;
                case MY_COMMENT:
                    if (CommonUtils.isLogin()) {
                        mMinePresenter.lunchMyComment(getActivity());
                    }
                    break;
                case MY_RESULT:
                    if (CommonUtils.isLogin()) {
                        mMinePresenter.lunchMyResult(getActivity());
                    }
                    break;
                case MY_COLLECTION:
                    if (CommonUtils.isLogin()) {
                        mMinePresenter.lunchMyCollection(getActivity());
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; without it, EventBus would keep the fragment
        // and deliver RefreshLogin after its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
