/*
 * Shows the coupon screen as a ToolBarActivity; as a MineView it hides the empty-state layout when
 * a request succeeds and shows it when one fails. initData starts no request, so the layout keeps
 * the visibility the layout file gives it.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.mine.view.MineView;

public class CouponActivity extends ToolBarActivity implements MineView {
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_coupon);
        // ButterKnife.bind follows setContentView because it looks up no_data_layout among the
        // inflated views.
        ButterKnife.bind(this);

        setStringTitle(getResources().getString(R.string.coupon));
    }

    @Override
    public void initData() {


    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onSuccess(RequestReponse requestReponse) {
        no_data_layout.setVisibility(View.GONE);
    }

    @Override
    public void onFail(RequestReponse requestReponse) {
        no_data_layout.setVisibility(View.VISIBLE);

    }

    @Override
    public void initListener() {

    }
}
