/*
 * Shows one type of message as a paged list and fetches the next page when the user scrolls to its
 * end. initData reads the type from the arguments and asks MessagePresenter for page one.
 * onScrolled tracks a position just past the last fully visible row, and when scrolling stops
 * there, onScrollStateChanged shows the footer spinner and asks for page mPageNum. onSuccess and
 * onFail clear the in-progress flag and hide the footer; onSuccess also advances the page and uses
 * the page size to decide whether more may exist. Tapping a message opens MessageDetailActivity
 * with its title, time and content.
 */
package com.sylavik.edu.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.message.MessageResponse;
import com.sylavik.edu.core.BaseFragment;
import com.sylavik.edu.message.adapter.MessageAdapter;
import com.sylavik.edu.message.presenter.MessagePresenter;
import com.sylavik.edu.message.view.MessageView;

import java.util.List;

/** 描述：消息列表 */
public class MessageChildFragment extends BaseFragment implements MessageView {

  @BindView(R.id.message_rv) RecyclerView message_rv;
  @BindView(R.id.no_data_layout) LinearLayout no_data_layout;

  private MessageAdapter mAdapter;
  public static String MESSAGE_TYPE = "MESSAGE_TYPE";
  /**
   * initData replaces this with the argument; a missing argument gives null, which
   * TextUtils.isEmpty treats as empty, so no request is sent.
   */
  private String messageType = "1";
  private MessagePresenter mMessagePresenter;

  /**
   * mPageNum is the next page to fetch: it starts at 1 and goes up by one after each successful
   * load. mPageSize is also the threshold for spotting the last page.
   */
  private int mPageNum = 1;
  private int mPageSize = 20;

  private boolean mIsRefreshing = false; // 当前是否正在刷新数据，刷新时不允许再次刷新
  /**
   * Starts as true so that the first scroll to the end may ask for page 2.
   */
  private boolean mIsLoadMore = true; // 下一页是否还有内容，避免多次获取空数据
  // 底部加载更多所在View
  private View footView;
  /**
   * loadView is the line_load child inside the footer; both are shown and hidden together.
   */
  private View loadView;
  // 最后一条数据所在的position
  private int lastLoadDataItemPosition;

  RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {

        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);

          // A load starts only after scrolling stops, when the tracked position has reached the
          // adapter's last index, no load is running, and the previous page was full.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 当屏幕停止滚动时为0；当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；由于用户的操作，屏幕产生惯性滑动时为2

            if (lastLoadDataItemPosition >= mAdapter.getItemCount() - 1
                && !mIsRefreshing
                && mIsLoadMore) {
              // Set before requesting so that later idle events do not start a second request. It
              // is cleared in onSuccess and onFail.
              mIsRefreshing = true;
              // The footer is made visible before the scroll below, so the spinner row exists to
              // scroll to.
              footView.setVisibility(View.VISIBLE);
              loadView.setVisibility(View.VISIBLE);

              // 滑动到底部（也就是加载圈圈的View）
              recyclerView.smoothScrollToPosition(mAdapter.getItemCount() + 1);

              // 加载数据
              if (BaseInfo.getInstance().getmUserInfoItem() != null
                  && !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())
                  && !TextUtils.isEmpty(messageType)) {

                // After page one succeeds, mPageNum is 2, so the first scroll load asks for page 2
                // with size 20.
                mMessagePresenter.requestMessage(getActivity(),
                    BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                    messageType, "" + mPageNum,""+mPageSize);
              }
            }
          }
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          // GridLayoutManager is tested before LinearLayoutManager because it extends it; in the
          // other order the grid branch could never run.
          if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            //获取最后一个完全显示的item position
            int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
            lastLoadDataItemPosition = firstVisibleItemPosition + itemCount;
          } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
            // Example: first visible 5 and last fully visible 14 give a count of 10 and a position
            // of 15, one past the last full row; with 16 items, 15 >= 15 allows a load.
            lastLoadDataItemPosition = firstVisibleItemPosition + itemCount;
          } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                (StaggeredGridLayoutManager) layoutManager;
            // One slot per span; the largest last-visible position across the spans is kept.
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(into);
            lastLoadDataItemPosition = findMax(into);
          }
        }
      };

  @Override public View initView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message_child, container, false);
    // Binding must come first because initRecycleView uses message_rv.
    ButterKnife.bind(this, view);
    initRecycleView();
    return view;
  }

  @Override public void initListener() {

  }

  @Override public void initData() {
    // MessageFragment passes "1" from its sys_msg_rb tab and "2" from its course_msg_rb tab.
    messageType = getArguments().getString(MESSAGE_TYPE);
    mMessagePresenter = new MessagePresenter(this);
    // Page one is asked for only when a user id and a message type are both present; otherwise the
    // list stays empty and the no-data layout stays in its inflated state.
    if (BaseInfo.getInstance().getmUserInfoItem() != null
        && !TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())
        && !TextUtils.isEmpty(messageType)) {
      mMessagePresenter.requestMessage(getActivity(),
          BaseInfo.getInstance().getmUserInfoItem().getUserId(),
          messageType, "" + mPageNum,""+mPageSize);
    }
  }

  private void initRecycleView() {
    LinearLayoutManager lm = new LinearLayoutManager(getActivity());
    message_rv.setLayoutManager(lm);
    message_rv.setOnScrollListener(scrollListener);
    mAdapter = new MessageAdapter(getActivity());
    // 设置脚布局
    mAdapter.addFootView(initFootView());
    message_rv.setAdapter(mAdapter);

    mAdapter.setOnItemClick(new MessageAdapter.OnItemOnclickListener() {
      @Override public void onItem(View view, int position) {
        // Positions outside the message data, such as one beyond the last message, open nothing.
        if(mAdapter!=null && mAdapter.getData()!=null && position<mAdapter.getData().size()){
          Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
          intent.putExtra(MessageDetailActivity.TITLE,
              mAdapter.getData().get(position).getMSG_TITLE());
          intent.putExtra(MessageDetailActivity.TIME,
              mAdapter.getData().get(position).getREC_CRT_TS());
          intent.putExtra(MessageDetailActivity.CONTENT,
              mAdapter.getData().get(position).getMSG_CONTENT());
          startActivity(intent);
        }

      }
    });

  }

  // 找到数组中的最大值
  private int findMax(int[] lastPositions) {
    // Starts from the first element, so the array must not be empty; for example {7, 9, 8} gives
    // 9.
    int max = lastPositions[0];
    for (int value : lastPositions) {
      if (value > max) {
        max = value;
      }
    }
    return max;
  }

  // 初始化底部加载更多所需view
  private View initFootView() {
    // Inflated with message_rv as parent but not attached, so the layout params of load_more take
    // effect.
    footView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, message_rv, false);
    loadView = footView.findViewById(R.id.line_load);
    footView.setVisibility(View.GONE);
    loadView.setVisibility(View.GONE);
    return footView;
  }

  @Override public void onSuccess(RequestReponse requestReponse) {
    // The empty-state layout is hidden on any success, even for a response of another type.
    no_data_layout.setVisibility(View.GONE);
    if (requestReponse instanceof MessageResponse) {
      mIsRefreshing = false;
      mPageNum++;
      footView.setVisibility(View.GONE);
      loadView.setVisibility(View.GONE);
      List<MessageResponse.Message> list =
              ((MessageResponse) requestReponse).getMessageList();
      if (list != null) {
        // Example: 20 messages mean another page may exist; 7 means this was the last page, and
        // later scrolls to the end start no request. A null list leaves mIsLoadMore as it was.
        if (list.size() < mPageSize) {
          // 没有更多数据
          mIsLoadMore = false;
        } else {
          // 还可能有更多数据
          mIsLoadMore = true;
        }
        mAdapter.setData(list);
      }
    }
  }

  @Override public void onBegin() {

  }

  @Override public void onEnd() {

  }

  @Override public void onFail(RequestReponse requestReponse) {
    // A failure ends the load, so the next scroll to the end asks again; the empty-state layout
    // shows only while no message is listed.
    mIsRefreshing = false;
    footView.setVisibility(View.GONE);
    loadView.setVisibility(View.GONE);
    // The empty-state layout appears only when the adapter holds no messages; a failed later page
    // leaves the loaded messages showing.
    if (mAdapter.getData().isEmpty()) {
      no_data_layout.setVisibility(View.VISIBLE);
    }
  }
}
