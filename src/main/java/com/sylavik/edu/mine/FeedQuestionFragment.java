/*
 * Lists the help questions of one category as a page inside FeedQuestionActivity. initView
 * inflates the layout, binds the RecyclerView and attaches an adapter. A tap on a row opens
 * FeedQuestionDetailActivity for that question's uuid. initData reads the category from the
 * fragment arguments and asks MinePresenter for the list for the logged-in user; onSuccess hands
 * the returned list to the adapter.
 */
package com.sylavik.edu.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.FeedHelpHotQuestionResponse;
import com.sylavik.edu.core.BaseFragment;
import com.sylavik.edu.mine.adapter.FeedQuestionAdapter;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

/**
 * 问题列表
 */

public class FeedQuestionFragment extends BaseFragment implements MineView {

    @BindView(R.id.feed_rv)
    RecyclerView feed_rv;

    private FeedQuestionAdapter mAdapter;
    private MinePresenter mMinePresenter;
    /**
     * The "1" default is replaced in initData by the category argument.
     */
    private String mQuestionType ="1";
    /**
     * Argument key; FeedQuestionActivity fills it with its category constant when it creates this
     * fragment.
     */
    public static String QUESTION_TYPE = "QUESTION_TYPE";


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed_question, container, false);
        ButterKnife.bind(this, view);

        initRecycleView();

        return view;
    }

    @Override
    public void initData() {

        // Expects arguments to be set before the fragment is attached, as FeedQuestionActivity
        // does, because getArguments() is dereferenced directly.
        mQuestionType = getArguments().getString(QUESTION_TYPE);
        mMinePresenter = new MinePresenter(this);

        // Without user info no request is made and the list stays empty.
        if (BaseInfo.getInstance().getmUserInfoItem() != null) {
            mMinePresenter.requestFeedQuestion(getActivity(), BaseInfo.getInstance().getmUserInfoItem().getUserId(), "2", mQuestionType);

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onSuccess(RequestReponse reponse) {

        // Responses of any other type are ignored, so the adapter keeps its previous data.
        if (reponse instanceof FeedHelpHotQuestionResponse) {
             FeedHelpHotQuestionResponse helpHotQuestionResponse = (FeedHelpHotQuestionResponse) reponse;
             mAdapter.setData(helpHotQuestionResponse.getQuestionList());
        }


    }

    @Override
    public void onFail(RequestReponse reponse) {

    }

    private void initRecycleView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        feed_rv.setLayoutManager(linearLayoutManager);
        feed_rv.setOnScrollListener(scrollListener);

        mAdapter = new FeedQuestionAdapter(getActivity());
        feed_rv.setAdapter(mAdapter);

        mAdapter.setOnItemClick(new FeedQuestionAdapter.OnItemOnclickListener() {
            @Override
            public void onItem(View view, int position) {

                // Skips taps whose position falls outside the adapter's current data, for example
                // after the list has been replaced with a shorter one.
                if(mAdapter == null || mAdapter.getData() == null || position >= mAdapter.getData().size()) return;

                Intent intent = new Intent(getActivity(), FeedQuestionDetailActivity.class);
                intent.putExtra(FeedQuestionDetailActivity.QUESTION_UUID, mAdapter.getData().get(position).getQUESTION_UUID());
                startActivity(intent);

            }
        });


    }

    /**
     * Returns the largest entry by a linear scan; the array needs at least one element because
     * index 0 seeds the maximum. For example, [3, 7, 5] gives 7.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Both overrides only call the superclass, so scrolling triggers no extra loading.
     */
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
}
