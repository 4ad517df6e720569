/*
 * Drives the student screens end to end under Robolectric. A logged-in parent adds, edits and
 * deletes a student through the list and its editor, picks a student in picker mode, and meets the
 * editor's input checks and leave confirmations. The helpers read the list's StudentInfoAdapter
 * data directly, lay the RecyclerView out so its rows exist, and drive the editor's date dialog.
 * Every test goes through the shared AppRunner.Session rule declared at the top.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.common.bean.mine.StudentInfoResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.mine.adapter.StudentInfoAdapter;
import com.sylavik.edu.mine.interactor.MineInteractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Students: the list, add, edit, delete, the picker, and the editor's checks. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {

    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    /**
     * Opens the student list. Passing picker as true puts IS_MODIFY in the intent, which the
     * picker test shows makes a row tap return that student instead of editing it. The 800 ms run
     * gives the list time to load its adapter before callers read it.
     */
    private static Activity studentList(boolean picker) throws Exception {
        Activity list = AppRunner.launch(new Intent(AppRunner.app(), StudentInfoActivity.class)
                .putExtra(StudentInfoActivity.IS_MODIFY, picker));
        AppRunner.run(800);
        return list;
    }

    /**
     * Reads the adapter's backing list, so assertions see the loaded data whether or not its rows
     * have been laid out.
     */
    private static List<StudentInfoResponse.StudentInfo> students(Activity list) {
        return ((StudentInfoAdapter) ((RecyclerView) list.findViewById(R.id.student_rv)).getAdapter()).getData();
    }

    /**
     * First names in adapter order, for example ["小明"] after one add; the list is empty when no
     * student has been loaded.
     */
    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        for (StudentInfoResponse.StudentInfo s : students(list)) {
            names.add(s.getFIRST_NAME());
        }
        return names;
    }

    /**
     * RecyclerView creates child views only during layout, so it is measured and laid out at a
     * fixed 480x800 before getChildAt. The index counts laid-out children, which equals the data
     * position here because the lists hold only one or two rows.
     */
    private static View row(Activity list, int index) {
        RecyclerView rv = list.findViewById(R.id.student_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getChildAt(index);
    }

    /**
     * Taps the birthday row, then drives the DatePickerDialog it shows. The month is zero-based as
     * in updateDate, so (2016, 5, 1) is shown as the sixth month, first day: 2016年06月01日.
     */
    private static void pickBirthday(Activity editor, int year, int month, int day) throws Exception {
        AppRunner.click(editor, R.id.birthday_rl);
        // Gives posted work a turn so the dialog exists before getLatestDialog reads it.
        AppRunner.run(0);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(0);
    }

    /**
     * Title text of the shared toolbar; the add and edit screens are told apart by it.
     */
    private static String title(Activity screen) {
        return ((ToolBarActivity) screen).getMTitleTV().getText().toString();
    }

    @Test
    public void addEditAndDeleteAStudentTheListRefreshingAfterEach() throws Exception {
        AppRunner.registerAndLogIn("13910100011");
        Activity list = studentList(false);
        assertTrue(names(list).isEmpty());

        ((ToolBarActivity) list).getmRightBTN().performClick();
        // The toolbar's right button, clicked just above, opens the add screen, which next hands
        // back.
        Activity add = AppRunner.next(2000);
        assertEquals("新增学生", title(add));
        AppRunner.type(add, R.id.name_et, "小明");
        pickBirthday(add, 2016, 5, 1);
        assertEquals("2016年06月01日", ((TextView) add.findViewById(R.id.birthday_tv)).getText().toString());
        AppRunner.click(add, R.id.grade_rl);
        // Only peeked, not consumed, so this same intent can be passed to receiveResult below,
        // which matches it to the pending request.
        Intent toGrade = shadowOf(add).peekNextStartedActivity();
        Activity grade = AppRunner.next(2000);
        grade.findViewById(R.id.class_three_rb).performClick();
        // Choosing a grade finishes the grade screen straight away with its result.
        assertTrue(grade.isFinishing());
        // Robolectric does not carry results between activities, so the grade screen's code and
        // intent are delivered to the add screen by hand; the grade label updating shows it was
        // read.
        shadowOf(add).receiveResult(toGrade, shadowOf(grade).getResultCode(), shadowOf(grade).getResultIntent());
        assertEquals("三年级", ((TextView) add.findViewById(R.id.grade_tv)).getText().toString());
        AppRunner.type(add, R.id.school_et, "实验小学");
        add.findViewById(R.id.rb_girl).performClick();
        AppRunner.click(add, R.id.submit_btn);
        // Submitting finishes the add screen. The list is still alive underneath and needs time to
        // reload before it shows the new student.
        assertTrue(AppRunner.untilFinished(add, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        AppRunner.run(800);
        assertEquals(Collections.singletonList("小明"), names(list));

        // Row 0 is the only student. Its edit icon opens the editor in edit mode, filled in from
        // the stored record, as the asserts that follow check.
        row(list, 0).findViewById(R.id.edit_iv).performClick();
        Activity edit = AppRunner.next(2000);
        assertEquals("编辑学生", title(edit));
        assertEquals("2016年06月01日", ((TextView) edit.findViewById(R.id.birthday_tv)).getText().toString());
        assertEquals("三年级", ((TextView) edit.findViewById(R.id.grade_tv)).getText().toString());
        assertEquals("实验小学", ((TextView) edit.findViewById(R.id.school_et)).getText().toString());
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.rb_girl)).isChecked());
        AppRunner.type(edit, R.id.name_et, "小红");
        // Edit mode saves through save_btn, not submit_btn.
        AppRunner.click(edit, R.id.save_btn);
        assertTrue(AppRunner.untilFinished(edit, 5000));
        AppRunner.run(800);
        assertEquals(Collections.singletonList("小红"), names(list));

        row(list, 0).findViewById(R.id.edit_iv).performClick();
        Activity delete = AppRunner.next(2000);
        // Deleting starts from the same editor and asks for confirmation; only the positive button
        // deletes and closes the editor.
        AppRunner.click(delete, R.id.del_btn);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除学生档案？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.untilFinished(delete, 5000));
        AppRunner.run(800);
        assertTrue(names(list).isEmpty());
    }

    @Test
    public void thePickerReturnsTheTappedStudent() throws Exception {
        AppRunner.registerAndLogIn("13910100012");
        // Students are added straight through MineInteractor with this user's ids, without the UI.
        // Quiet ignores every callback, so success is judged only by the list that loads
        // afterwards.
        UserInfoItem user = BaseInfo.getInstance().getmUserInfoItem();
        for (String name : new String[]{"甲", "乙"}) {
            new MineInteractor().addStudentInfo(AppRunner.app(), user.getUserId(), user.getParentId(), null, null,
                    "2015-01-01", name, "一年级", "", null, "1", new Quiet());
            // Each add gets time to finish before the next is sent; the list is then expected to
            // hold 甲 then 乙.
            AppRunner.run(500);
        }
        Activity picker = studentList(true);
        assertEquals(Arrays.asList("甲", "乙"), names(picker));
        // Tapping the second row in picker mode finishes the list with RESULT_OK. The result
        // carries that student's name and STUDENT_UUID, which is compared with the adapter's own
        // record.
        row(picker, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("乙", shadowOf(picker).getResultIntent().getStringExtra("STUDENT_NAME"));
        assertEquals(students(picker).get(1).getSTUDENT_UUID(), shadowOf(picker).getResultIntent().getStringExtra("STUDENT_UUID"));
    }

    @Test
    public void theEditorChecksNameAndBirthdayAndConfirmsLeaving() throws Exception {
        AppRunner.registerAndLogIn("13910100013");
        // Launched with no extras, the editor opens in add mode.
        Activity add = AppRunner.launch(new Intent(AppRunner.app(), StudentInfoModifyActivity.class));
        // On an empty form the name check fires first; once a name is typed, the birthday check
        // fires. The editor therefore checks the name before the birthday.
        AppRunner.click(add, R.id.submit_btn);
        AppRunner.run(0);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        AppRunner.type(add, R.id.name_et, "小明");
        AppRunner.click(add, R.id.submit_btn);
        AppRunner.run(0);
        assertEquals("生日不能为空", ShadowToast.getTextOfLatestToast());

        // Back does not leave at once. It shows a confirmation: the negative button keeps the
        // screen open and the positive button finishes it.
        add.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消添加学生？", shadowOf(confirm).getTitle().toString());
        assertEquals("继续添加", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.run(0);
        assertFalse(add.isFinishing());
        add.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(0);
        assertTrue(add.isFinishing());

        // A STUDENT_UUID extra switches the editor to edit mode, which changes the confirmation's
        // title and its stay button's text.
        Activity edit = AppRunner.launch(new Intent(AppRunner.app(), StudentInfoModifyActivity.class)
                .putExtra(StudentInfoModifyActivity.STUDENT_UUID, "s1").putExtra(StudentInfoModifyActivity.NAME, "小明"));
        edit.onBackPressed();
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消编辑学生？", shadowOf(confirm).getTitle().toString());
        assertEquals("继续编辑", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(0);
        assertTrue(edit.isFinishing());
    }

    /**
     * No-op listener for the direct MineInteractor calls; the test reads their outcome from the
     * list instead.
     */
    private static class Quiet implements MineInteractor.OnMineInteractorListener {
        @Override public void onBegin() { }
        @Override public void onSuccess(RequestReponse response) { }
        @Override public void onFail(RequestReponse response) { }
        @Override public void onEnd() { }
    }
}
