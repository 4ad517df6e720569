/*
 * Hosts the app's four main pages in a pager and keeps a bottom row of radio buttons in step with
 * the page shown. initView inflates the layout, binds views, builds the page list in index order
 * and selects the home page. Tab clicks, bound through ButterKnife, all go through
 * setSelectedPage, which unchecks the old button, checks the new one and jumps the pager. A page
 * listener adjusts the status bar text per page, and a shared location helper is restarted on
 * resume when it has no address and stopped on destroy.
 */
package com.sylavik.edu.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.map.BLocationUtil;
import com.sylavik.edu.common.widget.IndexViewPager;
import com.sylavik.edu.common.widget.StatusEditTextCompact;
import com.sylavik.edu.core.BaseActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.course.CourseFragment;
import com.sylavik.edu.home.adapter.MainFragmentPagerAdapter;
import com.sylavik.edu.home.view.HomeView;
import com.sylavik.edu.message.MessageFragment;
import com.sylavik.edu.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements HomeView {
    /**
     * Intent extra read in onNewIntent; a value of 0, or a missing extra, returns the user to the
     * home tab.
     */
    public static final String JUMP_TO_HOME = "JUMP_TO_HOME";

    /**
     * Page indexes serve both as pager positions and as slots in mMenuButtons, so they must match
     * the order in which initView adds the fragments.
     */
    public static final int INDEX_PAGE_HOME = 0;
    public static final int INDEX_PAGE_COURSE = 1;
    public static final int INDEX_PAGE_MESSAGE = 2;
    public static final int INDEX_PAGE_MINE = 3;

    final private int CHOOSE_IMAGE = 292;

    @BindView(R.id.btn_home)
    RadioButton btn_home;

    @BindView(R.id.btn_course)
    RadioButton btn_course;

    @BindView(R.id.btn_message)
    RadioButton btn_message;

    @BindView(R.id.btn_mine)
    RadioButton btn_mine;

    private MainFragmentPagerAdapter mSectionsPagerAdapter;

    private IndexViewPager mViewPager;

    /**
     * Index of the currently checked tab; it starts at 0, matching the home page.
     */
    private int mIndex;

    private Fragment mHomeFragment = new HomeFragment();
    private Fragment mCourseFragment = new CourseFragment();
    private Fragment mMessageFragment = new MessageFragment();
    private Fragment mMineFragment = new MineFragment();
    private RadioButton[] mMenuButtons = new RadioButton[5];

    private List<Fragment> mBaseFragmentList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts location only while no address has been obtained, destroying the old session
        // before starting again.
        if (TextUtils.isEmpty(BLocationUtil.getInstance(this).getmAddress())) {
            BLocationUtil.getInstance(this).detoryLocation();
            BLocationUtil.getInstance(this).start();
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onSuccess(final RequestReponse response) {

    }

    @Override
    public void onFail(final RequestReponse response) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Clicking the radio button runs its bound click handler, which selects the home page.
        if (intent.getIntExtra(JUMP_TO_HOME, 0) == 0) {
            btn_home.performClick();

        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Only when the status bar is hidden does the content view get the edit text helper and
        // the light status bar text setting.
        if (CommonUtils.isStatusBarHide()) {
            StatusEditTextCompact.assistActivity(findViewById(android.R.id.content));
            CommonUtils.setLightStatusBarTxt(this);
        }
        // The buttons must be stored before setSelectedPage runs below, because it indexes this
        // array.
        mMenuButtons[INDEX_PAGE_HOME] = btn_home;
        mMenuButtons[INDEX_PAGE_COURSE] = btn_course;
        mMenuButtons[INDEX_PAGE_MESSAGE] = btn_message;
        mMenuButtons[INDEX_PAGE_MINE] = btn_mine;
        mBaseFragmentList.add(mHomeFragment);
        mBaseFragmentList.add(mCourseFragment);
        mBaseFragmentList.add(mMessageFragment);
        mBaseFragmentList.add(mMineFragment);
        mSectionsPagerAdapter = new MainFragmentPagerAdapter(this.getSupportFragmentManager(), mBaseFragmentList);
        mViewPager = (IndexViewPager) findViewById(R.id.container);
        mViewPager.setScrollable(false);
        // With four pages, a limit of 4 keeps every page's fragment alive when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setCurrentItem(INDEX_PAGE_HOME);
        // Checks the home button and shows page 0 without animation; mIndex is already 0, so
        // unchecking the "previous" tab touches the same button.
        setSelectedPage(INDEX_PAGE_HOME);
        // Logs the push registration id for debugging.
        Log.d("JiGUnag", "rid:" + JPushInterface.getRegistrationID(getApplicationContext()));


    }

    @OnClick({R.id.btn_home, R.id.layout_home})
    void onHomeTablick() {
        setSelectedPage(INDEX_PAGE_HOME);
    }

    @OnClick({R.id.btn_course, R.id.layout_course})
    void onCourseTabClick() {
        setSelectedPage(INDEX_PAGE_COURSE);
    }

    @OnClick({R.id.btn_message, R.id.layout_message})
    void onMessageTabClick() {
        setSelectedPage(INDEX_PAGE_MESSAGE);
    }

    @OnClick({R.id.btn_mine, R.id.layout_mine})
    void onMineTabClick() {
        setSelectedPage(INDEX_PAGE_MINE);
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Home, course and message get the light status bar text, while mine gets the white
            // setting; each applies only when the status bar is hidden.
            switch (position) {
                case INDEX_PAGE_HOME:
                    if (CommonUtils.isStatusBarHide()) {
                        CommonUtils.setLightStatusBarTxt(MainActivity.this);
                    }
                    break;
                case INDEX_PAGE_COURSE:
                    if (CommonUtils.isStatusBarHide()) {
                        CommonUtils.setLightStatusBarTxt(MainActivity.this);
                    }


                    break;
                case INDEX_PAGE_MESSAGE:
                    if (CommonUtils.isStatusBarHide()) {
                        CommonUtils.setLightStatusBarTxt(MainActivity.this);
                    }


                    break;
                case INDEX_PAGE_MINE:
                    if (CommonUtils.isStatusBarHide()) {
                        CommonUtils.setWhiteStatusBarTxt(MainActivity.this);
                    }
                    break;
            }

        }

    };

    private void setSelectedPage(int index) {
        // Unchecks the previous tab before checking the new one. For example, going from 0 to 3
        // unchecks home, checks mine and shows page 3 without a scroll animation.
        mMenuButtons[mIndex].setChecked(false);
        mMenuButtons[index].setChecked(true);
        mIndex = index;
        mViewPager.setCurrentItem(mIndex, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared location helper that onResume may have started.
        BLocationUtil.getInstance(this).stop();

    }
}
