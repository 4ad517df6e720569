/*
 * Shows one news item's title and rich content, fetched by its id through HomePresenter. initView
 * reads the id and title from the intent, and initData sends the request. The HomeView callbacks
 * then show the content or a no-data layout.
 */
package com.sylavik.edu.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.home.NewsDetailResponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.ImageTextUtil;
import com.sylavik.edu.home.interactor.HomeInteractor;
import com.sylavik.edu.home.presenter.HomePresenter;
import com.sylavik.edu.home.view.HomeView;

public class NewsDetailActivity extends ToolBarActivity implements HomeView {

    public static final String TITLE = "TITLE";
    public static final String DATA_UUID = "DATA_UUID";
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    private String mDataUuid;
    private String mTitle;
    private HomePresenter mHomePresenter;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // Sets a fixed toolbar title; the news title from the intent goes into title_tv instead.
        setStringTitle("详情");
        // Either extra may be missing, which leaves the field null.
        mDataUuid = getIntent().getStringExtra(DATA_UUID);
        mTitle = getIntent().getStringExtra(TITLE);
    }

    @Override
    public void initData() {
        mHomePresenter = new HomePresenter(this, new HomeInteractor());
        // The request is sent only when user info is loaded and an id was given. Otherwise no
        // callback arrives, and the no-data layout keeps the visibility set in the layout.
        if (BaseInfo.getInstance().getmUserInfoItem() != null && !TextUtils.isEmpty(mDataUuid)) {
            mHomePresenter.requestNewsDetail(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), mDataUuid);
        }

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onSuccess(final RequestReponse response) {
        no_data_layout.setVisibility(View.GONE);
        // Title and content are set only for a news detail response, and each only when non-empty;
        // otherwise the layout's text stays.
        if (response instanceof NewsDetailResponse) {
            if (!TextUtils.isEmpty(mTitle)) {
                title_tv.setText(mTitle);
            }
            String content = ((NewsDetailResponse) response).getContent();
            if (!TextUtils.isEmpty(content)) {
                // Content goes through ImageTextUtil rather than setText, so it can carry images
                // as well as text.
                ImageTextUtil.setImageText(content_tv, content);
            }
        }
    }

    @Override
    public void onFail(final RequestReponse response) {
        // Any failed request shows the no-data layout.
        no_data_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnd() {

    }
}
