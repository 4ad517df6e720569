/*
 * Grade picker. It reads the current grade from the GRADE intent extra and checks the radio button
 * whose Chinese label matches it exactly. Choosing a grade returns the tapped view's text under
 * the "grade" extra with RESULT_OK and closes the screen. The MineView callbacks are empty because
 * the screen makes no requests.
 */
package com.sylavik.edu.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.mine.view.MineView;

/**
 * @描述:修改年级
 */

public class StudentGradeActivity extends ToolBarActivity implements MineView {
    @BindView(R.id.child_rb)
    RadioButton child_rb;
    @BindView(R.id.class_one_rb)
    RadioButton class_one_rb;
    @BindView(R.id.class_two_rb)
    RadioButton class_two_rb;
    @BindView(R.id.class_three_rb)
    RadioButton class_three_rb;
    @BindView(R.id.class_four_rb)
    RadioButton class_four_rb;
    @BindView(R.id.class_five_rb)
    RadioButton class_five_rb;
    @BindView(R.id.class_six_rb)
    RadioButton class_six_rb;

    @BindView(R.id.super_class_one_rb)
    RadioButton super_class_one_rb;
    @BindView(R.id.super_class_two_rb)
    RadioButton super_class_two_rb;
    @BindView(R.id.super_class_three_rb)
    RadioButton super_class_three_rb;

    @BindView(R.id.high_class_one_rb)
    RadioButton high_class_one_rb;
    @BindView(R.id.high_class_two_rb)
    RadioButton high_class_two_rb;
    @BindView(R.id.high_class_three_rb)
    RadioButton high_class_three_rb;

    /**
     * Key under which a caller passes the current grade.
     */
    public static final String GRADE = "GRADE";

    /**
     * May be null or empty; in either case no button is checked.
     */
    private String mGrade;

    @Override
    public void initView() {
        setContentView(R.layout.activity_student_grade);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.choose_grade));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Read before initModifyData, which depends on it.
        mGrade = getIntent().getStringExtra(GRADE);
        initModifyData();
    }

    /**
     * Accepts any TextView, and a RadioButton is one, so its label text becomes the result. Any
     * other kind of view is ignored and the screen stays open.
     */
    public void selectGrade(View view) {
        if (view instanceof TextView) {
            Intent intent = new Intent();
            // Stores the CharSequence from getText, not a String.
            intent.putExtra("grade", ((TextView) view).getText());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Matches by exact label. For example, "初二" checks super_class_two_rb, while an unknown label
     * or one with extra spaces matches no case and leaves every button unchecked.
     */
    public void initModifyData() {
        if (!TextUtils.isEmpty(mGrade)) {
            switch (mGrade) {
                case "幼儿园":
                    child_rb.setChecked(true);
                    break;
                case "一年级":
                    class_one_rb.setChecked(true);
                    break;
                case "二年级":
                    class_two_rb.setChecked(true);
                    break;
                case "三年级":
                    class_three_rb.setChecked(true);
                    break;
                case "四年级":
                    class_four_rb.setChecked(true);
                    break;
                case "五年级":
                    class_five_rb.setChecked(true);
                    break;
                case "六年级":
                    class_six_rb.setChecked(true);
                    break;
                case "初一":
                    super_class_one_rb.setChecked(true);
                    break;
                case "初二":
                    super_class_two_rb.setChecked(true);
                    break;
                case "初三":
                    super_class_three_rb.setChecked(true);
                    break;
                case "高一":
                    high_class_one_rb.setChecked(true);
                    break;
                case "高二":
                    high_class_two_rb.setChecked(true);
                    break;
                case "高三":
                    high_class_three_rb.setChecked(true);
                    break;
            }
        }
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
}
