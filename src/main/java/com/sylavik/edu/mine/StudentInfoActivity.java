/*
 * Shows the signed-in parent's students in a list. When started with IS_MODIFY true, it also acts
 * as a picker that returns the tapped student's name and uuid to the caller. initView registers
 * with EventBus, binds views and wires up the list. initData creates the presenter and asks it for
 * the students, and the replies come back through the MineView callbacks onSuccess and onFail. A
 * RefreshStudentInfo event, posted by the add/edit screen after a save or delete, clears the list
 * and requests it again; onDestroy unregisters from EventBus.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RefreshStudentInfo;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.StudentInfoResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.mine.adapter.StudentInfoAdapter;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;
import com.sylavik.edu.web.AdWebContentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentInfoActivity extends ToolBarActivity implements MineView {
	@BindView(R.id.student_rv)
	RecyclerView student_rv;
	@BindView(R.id.no_data_layout)
	LinearLayout no_data_layout;

	private MinePresenter mMainPresenter;
	private StudentInfoAdapter mAdapter;
	/**
	 * Intent extra key read in initRecycleView; a missing extra gives false, which means plain
	 * list mode.
	 */
	public static String    IS_MODIFY    = "IS_MODIFY";
	private boolean         mIsModify;

	@Override
	public void initView() {
		//注册eventBus
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_student_info);
		ButterKnife.bind(this);
		setStringTitle(getResources().getString(R.string.student_info));
		initRecycleView();
		getmRightBTN().setText("添加学生");
		getmRightBTN().setTextColor(getResources().getColor(R.color.menu_font_color1));
		// Starts the editor with no STUDENT_UUID extra, so StudentInfoModifyActivity opens in its
		// add mode.
		getmRightBTN().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(StudentInfoActivity.this,StudentInfoModifyActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
    public void initListener() {
    }

    @Override
    public void initData() {
    	mMainPresenter = new MinePresenter(this);
    	// With no logged-in user item, no request is sent and the list stays empty.
    	if (BaseInfo.getInstance().getmUserInfoItem()!=null) {
			mMainPresenter.requestStudentInfo(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), BaseInfo.getInstance().getmUserInfoItem().getParentId());
		}
    }

	private void initRecycleView() {
		mIsModify = this.getIntent().getBooleanExtra(IS_MODIFY,false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		student_rv.setLayoutManager(layoutManager);
		// scrollListener is a field initialised during construction, so it is already non-null
		// when this runs.
		student_rv.setOnScrollListener(scrollListener);
		mAdapter = new StudentInfoAdapter(this,mIsModify);
		student_rv.setAdapter(mAdapter);
		mAdapter.setOnItemClick(new StudentInfoAdapter.OnItemOnclickListener() {
			@Override public void onItem(View view, int position) {
				// The bounds check ignores taps whose position is outside the adapter's current
				// list, for example right after clearData.
				if(mAdapter != null && mAdapter.getData() != null && position<mAdapter.getData().size()) {
					// Only picker mode reacts to a tap: the name and uuid go back through
					// setResult under AdWebContentActivity's extra keys, and finish returns to the
					// caller.
					if(mIsModify){
						System.out.println(mAdapter.getData().get(position).getFIRST_NAME());
						Intent intent = new Intent(StudentInfoActivity.this,AdWebContentActivity.class);
						intent.putExtra(AdWebContentActivity.STUDENT_NAME,mAdapter.getData().get(position).getFIRST_NAME());
						intent.putExtra(AdWebContentActivity.STUDENT_UUID,mAdapter.getData().get(position).getSTUDENT_UUID());
						setResult(Activity.RESULT_OK,intent);
						finish();
					}
				}
			}
		});
	}

	@Override
	public void onSuccess(RequestReponse reponse) {
		// Hidden on every success reply before the type check; only a StudentInfoResponse replaces
		// the adapter's rows.
		no_data_layout.setVisibility(View.GONE);
		if (reponse instanceof StudentInfoResponse) {
			mAdapter.setData(((StudentInfoResponse) reponse).getStudentList());
		}
	}

	@Override
	public void onFail(RequestReponse reponse) {
		// Any failure shows the empty-state layout and leaves the adapter's current rows as they
		// are.
		no_data_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Both callbacks only forward to the RecyclerView defaults, so scrolling starts no extra
	 * loading.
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

	/**
	 * MAIN thread mode lets the handler touch the adapter directly. Because the list is cleared
	 * first, a failed reload ends with an empty list and the no-data layout shown by onFail.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventRefreshStudentInfo(RefreshStudentInfo refreshStudentInfo) {
		mAdapter.clearData();
		if (BaseInfo.getInstance().getmUserInfoItem() != null) {
			mMainPresenter.requestStudentInfo(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(),
					BaseInfo.getInstance().getmUserInfoItem().getParentId());
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onEnd() {
	}

}
