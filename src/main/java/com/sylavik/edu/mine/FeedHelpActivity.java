/*
 * Help screen. On init it asks MinePresenter for a list of hot questions for the logged-in user
 * and shows the FeedHelpHotQuestionResponse it gets back in a RecyclerView. Tapping a row opens
 * FeedQuestionDetailActivity with that question's uuid. Header entries open the feedback form or
 * FeedQuestionActivity for one of three categories, or dial the phone number stored in resources.
 */
package com.sylavik.edu.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.FeedHelpHotQuestionResponse;
import com.sylavik.edu.common.widget.LinearViewLayoutManager;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.mine.adapter.FeedHelpQuestionAdapter;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

public class FeedHelpActivity extends ToolBarActivity implements MineView {
    @BindView(R.id.feed_rv)
    RecyclerView feed_rv;
    //数据
    private MinePresenter mMainPresenter;
    /**
     * Created in initRecycleView during initView. It stays empty until onSuccess supplies the
     * question list.
     */
    private FeedHelpQuestionAdapter mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_help_activity);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.feed_back_help));
        initRecycleView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mMainPresenter = new MinePresenter(this);
        if (BaseInfo.getInstance().getmUserInfoItem() == null) {
            return;
        }
        // Without a logged-in user no request is made, so the list stays empty.
        mMainPresenter.requestFeedQuestion(FeedHelpActivity.this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), "2", "0");
    }

    /**
     * A linear scan that starts from data[0], so an empty array throws; for example {3, 9, 4}
     * gives 9.
     */
    private int findMax(int[] data) {
        int max = data[0];
        for(int i = 0; i < data.length; i++) {
            if(data[i] > max) {
                max = data[i];
            }
        }
        return max;
    }

    private void initRecycleView() {
        LinearViewLayoutManager layoutManager = new LinearViewLayoutManager(this);
        feed_rv.setLayoutManager(layoutManager);
        feed_rv.setNestedScrollingEnabled(false);
        // Declares that adapter changes do not alter the RecyclerView's own size.
        feed_rv.setHasFixedSize(true);
        feed_rv.setOnScrollListener(scrollListener);
        mAdapter = new FeedHelpQuestionAdapter(this);
        feed_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new FeedHelpQuestionAdapter.OnItemOnclickListener() {
            @Override
            public void onItem(View v, int postion) {
                // Ignores a click whose position no longer fits the data, for example after the
                // list was replaced.
                if (mAdapter == null || mAdapter.getData() == null || postion >= mAdapter.getData().size()) {
                    return;
                }
                Intent intent = new Intent(FeedHelpActivity.this, FeedQuestionDetailActivity.class);
                // Only the question uuid is passed; the detail screen gets everything else from
                // it.
                intent.putExtra(FeedQuestionDetailActivity.QUESTION_UUID, mAdapter.getData().get(postion).getQUESTION_UUID());
                startActivity(intent);
            }
        });
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    /**
     * All three category entries open the same FeedQuestionActivity and differ only in the
     * QUESTION_TYPE extra.
     */
    @OnClick({R.id.feedback_rl,R.id.course_tv, R.id.pay_tv, R.id.structure_tv, R.id.contact_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_rl:
                startActivity(new Intent(this, FeedActivity.class));
                break;
            case R.id.course_tv:
                Intent intent = new Intent(this, FeedQuestionActivity.class);
                intent.putExtra(FeedQuestionActivity.QUESTION_TYPE, FeedQuestionActivity.COURSE_TYPE);
                startActivity(intent);
                break;
            case R.id.pay_tv:
                Intent intentpay = new Intent(this, FeedQuestionActivity.class);
                intentpay.putExtra(FeedQuestionActivity.QUESTION_TYPE, FeedQuestionActivity.PAY_TYPE);
                startActivity(intentpay);
                break;
            case R.id.structure_tv:
                Intent intentstructure = new Intent(this, FeedQuestionActivity.class);
                intentstructure.putExtra(FeedQuestionActivity.QUESTION_TYPE, FeedQuestionActivity.STRUCTURE_TYPE);
                startActivity(intentstructure);
                break;
            case R.id.contact_rl:
                // The number is read from the phone_display string resource.
                CommonUtils.callPhone(this, getResources().getString(R.string.phone_display));
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onSuccess(RequestReponse reponse) {
        // Other response types are ignored, and onFail does nothing, so a failed load leaves the
        // list empty.
        if (reponse instanceof FeedHelpHotQuestionResponse) {
            FeedHelpHotQuestionResponse response = (FeedHelpHotQuestionResponse) reponse;
            mAdapter.setData(response.getQuestionList());
        }

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onFail(RequestReponse reponse) {

    }
}
