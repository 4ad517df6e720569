/*
 * Paged wallet screen that fetches the balance and account records through MinePresenter, 20 per
 * page, and appends each page to a local adapter. A scroll listener asks for the next page once
 * the list settles at its bottom, and requestPage uses two flags to block overlapping or exhausted
 * loads. Each successful response refreshes the balance, advances the page number and judges from
 * the row count whether more pages may exist.
 */
package com.sylavik.edu.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.AccountDetailResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：balance and the account records, 20 a page, loading the next page at the bottom.
 */
public class AccountDetailActivity extends ToolBarActivity implements MineView {
    /**
     * Sent as the page size, and also used to judge whether another page exists.
     */
    private static final int PAGE_SIZE = 20;

    private TextView balance_tv;
    private RecyclerView account_rv;
    private LinearLayout no_data_layout;
    private MinePresenter mMinePresenter;
    private AccountAdapter mAdapter = new AccountAdapter();
    /**
     * One-based number of the next page to request. It advances only on success, so a failed page
     * is asked for again.
     */
    private int mPageNum = 1;
    /**
     * True while a request is outstanding, so further scroll events don't start a second one.
     */
    private boolean mIsLoading;
    /**
     * Cleared once a page returns fewer than PAGE_SIZE rows; after that, requestPage sends nothing
     * more.
     */
    private boolean mIsLoadMore = true;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_detail);
        setStringTitle("我的钱包");
        balance_tv = findViewById(R.id.balance_tv);
        account_rv = findViewById(R.id.account_rv);
        no_data_layout = findViewById(R.id.no_data_layout);
        account_rv.setLayoutManager(new LinearLayoutManager(this));
        account_rv.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        account_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops and the list can't move further down, meaning its
                // last row is fully in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    requestPage();
                }
            }
        });
    }

    @Override
    public void initData() {
        mMinePresenter = new MinePresenter(this);
        requestPage();
    }

    private void requestPage() {
        // Also returns early when no user is stored, because the request needs the user id.
        if (mIsLoading || !mIsLoadMore || BaseInfo.getInstance().getmUserInfoItem() == null) {
            return;
        }
        mIsLoading = true;
        mMinePresenter.requestAccountDetail(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                "" + mPageNum, "" + PAGE_SIZE, "2");
    }

    @Override
    public void onSuccess(RequestReponse reponse) {
        // Only AccountDetailResponse is handled here; any other response type delivered to this
        // MineView is ignored.
        if (reponse instanceof AccountDetailResponse) {
            mIsLoading = false;
            AccountDetailResponse response = (AccountDetailResponse) reponse;
            // A missing balance shows as 0.00.
            balance_tv.setText(response.getBalance() == null ? "0.00" : response.getBalance());
            List<AccountDetailResponse.Account> list = response.getAccountList();
            if (list == null) {
                list = new ArrayList<>();
            }
            // For example, a full page of 20 leaves loading open, while a page of 7 marks the last
            // page. A null list counts as 0 rows and also ends paging.
            mIsLoadMore = list.size() >= PAGE_SIZE;
            // Advanced even after a short page, but mIsLoadMore then stops any further request.
            mPageNum++;
            mAdapter.datas.addAll(list);
            mAdapter.notifyDataSetChanged();
            // Shown only when no row at all has loaded, so a short final page keeps earlier rows
            // visible.
            no_data_layout.setVisibility(mAdapter.datas.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFail(RequestReponse reponse) {
        // Clears the loading flag for a failed response of any type. The page number stays put, so
        // the next stop at the bottom asks for the same page again.
        mIsLoading = false;
        if (mAdapter.datas.isEmpty()) {
            no_data_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onEnd() {
    }

    /**
     * Static, so it holds no reference to the activity; the activity fills datas directly and
     * calls notifyDataSetChanged itself.
     */
    static class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {
        List<AccountDetailResponse.Account> datas = new ArrayList<>();

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AccountDetailResponse.Account item = datas.get(position);
            // Text fields are displayed as received, with no formatting of time or amount.
            holder.desc_tv.setText(item.getTRADE_DESC());
            holder.time_tv.setText(item.getREC_CRT_TS());
            holder.amount_tv.setText(item.getAMOUNT());
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView desc_tv;
            TextView time_tv;
            TextView amount_tv;

            ViewHolder(View itemView) {
                super(itemView);
                desc_tv = itemView.findViewById(R.id.desc_tv);
                time_tv = itemView.findViewById(R.id.time_tv);
                amount_tv = itemView.findViewById(R.id.amount_tv);
            }
        }
    }
}
