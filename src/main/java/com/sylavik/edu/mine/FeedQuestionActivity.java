/*
 * Shows help questions in three categories (course, payment and structure), one category at a
 * time, with a radio group choosing which list fills the content container. initData reads the
 * category from the launching intent and checks the matching radio button. That fires
 * onCheckedChanged, which builds the category's FeedQuestionFragment on first use and passes it to
 * switchFragmentContent. switchFragmentContent hides the fragment now shown and adds or shows the
 * new one. The MineView callbacks do nothing here, and the bottom button dials the phone number
 * held in resources.
 */
package com.sylavik.edu.mine;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.mine.view.MineView;

public class FeedQuestionActivity extends ToolBarActivity implements MineView,RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.question_menu)
    RadioGroup question_menu;

    @BindView(R.id.question_course_rb)
    RadioButton question_course_rb;

    @BindView(R.id.question_pay_rb)
    RadioButton question_pay_rb;

    @BindView(R.id.question_struct_rb)
    RadioButton question_struct_rb;

    /**
     * The fragment now shown in question_content; it stays null until the first switch, and
     * switchFragmentContent uses that null to tell the first add apart from later swaps.
     */
    private Fragment mFramentContent;
    /**
     * Holds only the most recent transaction; each switch begins a fresh one, so nothing carries
     * over between calls.
     */
    private FragmentTransaction transaction;

    private FeedQuestionFragment mFeedCourseQuestionFragment;
    private FeedQuestionFragment mFeedPayQuestionFragment;
    private FeedQuestionFragment mFeedStructQuestionFragment;

    /**
     * Intent extra key under which the caller passes one of the three category values below.
     */
    public static String QUESTION_TYPE = "QUESTION_TYPE";
    /**
     * Category values "1", "2" and "3" select the course, payment and structure tabs, and each
     * fragment receives the same string as its argument.
     */
    public static String COURSE_TYPE = "1";
    public static String PAY_TYPE = "2";
    public static String STRUCTURE_TYPE = "3";
    private String mType;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_question);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.question_title));
    }

    @Override
    public void initListener() {
        question_menu.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

        // The caller must supply QUESTION_TYPE, because mType.equals is called on the result. Any
        // value other than the three constants checks no button, so no list appears. For example,
        // "2" checks question_pay_rb, and if initListener has already registered the listener,
        // onCheckedChanged shows the payment list.
        mType = getIntent().getStringExtra(QUESTION_TYPE);
        if(mType.equals(COURSE_TYPE)) question_course_rb.setChecked(true);
        else if(mType.equals(PAY_TYPE)) question_pay_rb.setChecked(true);
        else if(mType.equals(STRUCTURE_TYPE)) question_struct_rb.setChecked(true);

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onSuccess(RequestReponse reponse) {

    }

    @Override
    public void onFail(RequestReponse reponse) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.question_course_rb:

                // Each category fragment is created once and kept, so switching back reuses it and
                // its loaded list. Its argument string is the activity's type constant for the
                // category.
                if (mFeedCourseQuestionFragment == null) {
                    mFeedCourseQuestionFragment = new FeedQuestionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(FeedQuestionFragment.QUESTION_TYPE, COURSE_TYPE);
                    mFeedCourseQuestionFragment.setArguments(bundle);
                }

                switchFragmentContent(mFeedCourseQuestionFragment);
                break;
            // Same lazy build-and-reuse pattern as the course tab, with PAY_TYPE as the argument.
            case R.id.question_pay_rb:

                if (mFeedPayQuestionFragment == null) {
                    mFeedPayQuestionFragment = new FeedQuestionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(FeedQuestionFragment.QUESTION_TYPE, PAY_TYPE);
                    mFeedPayQuestionFragment.setArguments(bundle);
                }

                switchFragmentContent(mFeedPayQuestionFragment);

                break;
            // Same pattern again for the structure tab, with STRUCTURE_TYPE.
            case R.id.question_struct_rb:

                if (mFeedStructQuestionFragment == null) {
                    mFeedStructQuestionFragment = new FeedQuestionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(FeedQuestionFragment.QUESTION_TYPE, STRUCTURE_TYPE);
                    mFeedStructQuestionFragment.setArguments(bundle);
                }

                switchFragmentContent(mFeedStructQuestionFragment);

                break;
        }
    }

    public void switchFragmentContent(Fragment toFragment) {
        // Nothing is shown yet, so the target is simply added; with no current fragment there is
        // nothing to hide.
        if (mFramentContent == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.question_content, toFragment).commitAllowingStateLoss();
        } else if (mFramentContent != toFragment) {
            transaction = getSupportFragmentManager().beginTransaction();
            if (!toFragment.isAdded()) { // 判断fragment是否添加过 和 显示
                //隐藏当前的fragment，add下一个到Activity中
                transaction.hide(mFramentContent)
                        .add(R.id.question_content, toFragment).commitAllowingStateLoss();
            } else {
                //隐藏当前的fragment，显示下一个
                transaction.hide(mFramentContent).show(toFragment).commitAllowingStateLoss();
            }
            // Runs the commit at once, so that on the next switch isAdded already reports this
            // fragment and it is shown rather than added a second time.
            getSupportFragmentManager().executePendingTransactions();
        }
        // Recorded after every path, so the next switch hides this fragment.
        mFramentContent = toFragment;
    }

    /**
     * Connected to the bottom call button by the generated binding class, which forwards its
     * clicks here.
     */
    @OnClick(R.id.bottom_callPhone)
    public void onClick() {
        CommonUtils.callPhone(this,getResources().getString(R.string.phone_display));
    }
}
