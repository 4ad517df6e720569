/*
 * Shows the signed-in user's course list in an embedded WebView, or a login prompt when no one is
 * signed in. initView registers on EventBus and sets up the WebView, initListener sends every link
 * to a separate web screen, and initData does the first load. A RefreshLogin event repeats the
 * same check-and-load, so signing in or out updates the tab. Registration in initView is paired
 * with unregistration in onDestroyView.
 */
package com.sylavik.edu.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.event.RefreshLogin;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.core.BaseFragment;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.login.LoginActivity;
import com.sylavik.edu.web.AdWebContentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程：the signed-in parent's booked courses (the H5 "my courses" page) shown in the tab itself.
 */
public class CourseFragment extends BaseFragment {
    private WebView course_web;
    private TextView course_login_tv;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each view creation is matched by
        // one release. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        course_web = view.findViewById(R.id.course_web);
        course_login_tv = view.findViewById(R.id.course_login_tv);
        if (CommonUtils.isStatusBarHide()) {
            CommonUtils.changeToolViewHeight(getActivity(), course_web);
        }
        // Enables JavaScript and DOM storage for the page. Wide viewport together with overview
        // mode zooms the page out so its layout width fits the view.
        course_web.getSettings().setJavaScriptEnabled(true);
        course_web.getSettings().setDomStorageEnabled(true);
        course_web.getSettings().setUseWideViewPort(true);
        course_web.getSettings().setLoadWithOverviewMode(true);
        return view;
    }

    @Override
    public void initListener() {
        // A course picked in the list opens in the full web screen; the tab keeps the list.
        course_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getActivity(), AdWebContentActivity.class);
                intent.putExtra(AdWebContentActivity.URL, url);
                startActivity(intent);
                return true;
            }
        });
        course_login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        loadMyCourse();
    }

    private void loadMyCourse() {
        // Visibility is switched both ways, so a later logout event hides the list again and shows
        // the login prompt.
        if (CommonUtils.isLogin()) {
            course_login_tv.setVisibility(View.GONE);
            course_web.setVisibility(View.VISIBLE);
            String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            String parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
            // Both ids come from the stored user info. For example, parentId "p1" and userId "u1"
            // give a URL ending in ?is_first=1&&parentid=p1&&userid=u1.
            course_web.loadUrl(WebUrl.WEB_ROOT_ADDRESS + Constant.MY_COURSE_URL + "?is_first=1&&parentid="
                    + parentId + "&&userid=" + userId);
        } else {
            course_web.setVisibility(View.GONE);
            course_login_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread because the handler changes views and loads the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshLogin(RefreshLogin refreshLogin) {
        loadMyCourse();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
