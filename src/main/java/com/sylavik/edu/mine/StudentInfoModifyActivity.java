/*
 * Form for adding or editing one student record for the signed-in parent. initEditData picks the
 * mode from the STUDENT_UUID extra: when it is present the fields are pre-filled and delete and
 * save are shown, otherwise only submit is shown. The avatar, grade and birthday come from a photo
 * picker, StudentGradeActivity and a date picker. A picked photo is uploaded at once, and its
 * affix uuid is kept for the save. Save, submit and delete go through MinePresenter, and their
 * replies reach onSuccess, which posts RefreshStudentInfo so the student list reloads and then
 * closes this screen.
 */
package com.sylavik.edu.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RefreshStudentInfo;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UploaderResponse;
import com.sylavik.edu.common.bean.mine.StudentInfoAddResponse;
import com.sylavik.edu.common.bean.mine.StudentInfoDelResponse;
import com.sylavik.edu.common.widget.HeadView;
import com.sylavik.edu.common.widget.pickerview.TimePickerView;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.ConfirmDialogHelper;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.MyActivityManager;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class StudentInfoModifyActivity extends ToolBarActivity implements MineView, RadioGroup.OnCheckedChangeListener {
	@BindView(R.id.mine_hv)
	HeadView  mine_hv;
	@BindView(R.id.rg_sex)
	RadioGroup rg_sex;
	@BindView(R.id.rb_man)
	RadioButton rb_man;
	@BindView(R.id.rb_girl)
	RadioButton rb_girl;
	@BindView(R.id.birthday_tv)
	TextView birthday_tv;
	@BindView(R.id.grade_tv)
	TextView grade_tv;
	@BindView(R.id.school_et)
	EditText school_et;
	@BindView(R.id.name_et)
	EditText name_et;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.sex)
	TextView sex;
	@BindView(R.id.birthday)
	TextView birthday;
	@BindView(R.id.del_btn)
	Button del_btn;
	@BindView(R.id.save_btn)
	Button save_btn;
	@BindView(R.id.submit_btn)
	Button submit_btn;
	private TimePickerView pvTime;
	private MinePresenter mMinePresenter;
	/**
	 * Request codes that let onActivityResult tell the photo picker's result from the grade
	 * picker's.
	 */
	public static final int CHOOSE_IMAGE = 0x124;
	public static final int CHOOSE_GRADE = 0x123;
	/**
	 * Set only by a successful upload in onSuccess and sent with the save. mAffixPath, filled from
	 * the AFFIXUUID extra, is used only to show the existing avatar.
	 */
	private String mAffixUuid;
	private String mStudentUuid;
	private String mAffixPath;
	/**
	 * Comes from CommonUtils.getDayTime or, in edit mode, from the BITRTHDAY extra. birthday_tv
	 * shows a separately formatted text, and save validates and sends this value, not that text.
	 */
	private String mBirthday;
	/**
	 * "1" for rb_man and "2" for rb_girl, kept in step by onCheckedChanged; it stays "1" in add
	 * mode until the other button is picked.
	 */
	private String mSex = "1";
	public static final String STUDENT_UUID = "STUDENT_UUID";
	public static final String AFFIXUUID    = "AFFIXUUID";
	public static final String BITRTHDAY    = "BITRTHDAY";
	public static final String GRADE        = "GRADE";
	public static final String NAME         = "NAME";
	public static final String SEX         = "SEX";
	public static final String SCHOOL       = "SCHOOL";
	/**
	 * Local path of the picked photo; onSuccess shows it from disk only after the upload reply
	 * arrives.
	 */
	private String headPath;

	@Override
	public void initView() {
		setContentView(R.layout.activity_student_modify);
		ButterKnife.bind(this);
		setStringTitle(getResources().getString(R.string.add_student));
		mine_hv.setAvatarRadius(this, 40);
		// initEditData must run after ButterKnife.bind because it writes into the bound views.
		initEditData();
	}

	@Override
	public void initListener() {
		rg_sex.setOnCheckedChangeListener(this);
	}

	@Override
	public void initData() {
		// Start index 2 in the three-character "姓名*" colours only the trailing asterisk (index 2
		// up to 3); start 4 does the same for the five-character birthday label.
		initMustFont(name,"姓名*",2);
		initMustFont(sex,"性别*",2);
		initMustFont(birthday,"出生年月*",4);
		mMinePresenter = new MinePresenter(this);
		InputFilter inputFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Reject input consisting of a single disallowed character
				Matcher matcher = Pattern.compile("[^a-zA-Z0-9_\\-\\u4E00-\\u9FA5]").matcher(source.toString());
				// The negated class matches one character outside ASCII letters, digits,
				// underscore, hyphen and the CJK range U+4E00–U+9FA5. Because matches() needs the
				// whole source to be that single character, typing "@" yields "", while a
				// multi-character chunk such as "a@b" is returned unchanged.
				if (!matcher.matches()) {
					return source;
				} else {
					return "";
				}
			}
		};
		// Both fields share the same two filters, and the length filter caps each at 20
		// characters.
		InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
		name_et.setFilters(new InputFilter[]{inputFilter, lengthFilter});
		school_et.setFilters(new InputFilter[]{inputFilter, lengthFilter});
	}

	@Override
	public void onBackPressed() {
		// This relies on initEditData having set this exact title in edit mode; any other title
		// gets the add-mode dialog. In both dialogs only the positive button finishes, and the
		// negative one just dismisses.
		if(getMTitleTV().getText().toString().equals("编辑学生")){
			ConfirmDialogHelper helper = new ConfirmDialogHelper(
					MyActivityManager.getInstance().getCurrentActivity());
			helper.setPositiveButton(R.string.edit_ok, new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialogInterface, int i) {
					finish();
				}
			});
			helper.setNegativeButton(R.string.edit_continue, new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialogInterface, int i) {

				}
			});
			helper.setTitle("确认取消编辑学生？");
			helper.setCancelable(true);
			helper.show();
		}else{
			ConfirmDialogHelper helper = new ConfirmDialogHelper(
					MyActivityManager.getInstance().getCurrentActivity());
			helper.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialogInterface, int i) {
					finish();
				}
			});
			helper.setNegativeButton(R.string.add_continue, new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialogInterface, int i) {

				}
			});
			helper.setTitle("确认取消添加学生？");
			helper.setCancelable(true);
			helper.show();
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
		// The avatar preview and mAffixUuid change only after the server accepts the upload.
		// onFail does nothing, so a failed upload leaves the previous avatar and uuid in place.
		if (reponse instanceof UploaderResponse) {
			//展示图片
			if (headPath != null) {
				CommonUtils.displayImage("file://" + headPath, mine_hv.getAvatarView(), -1);
				mAffixUuid = ((UploaderResponse) reponse).getAffix_uuid();
			}
		}else if (reponse instanceof StudentInfoDelResponse) {
			//通知activity更新
			EventBus.getDefault().post(new RefreshStudentInfo());
			finish();
		}else if (reponse instanceof StudentInfoAddResponse) {
			//通知activity更新
			EventBus.getDefault().post(new RefreshStudentInfo());
			CustomToast.showToastCenter(this,"提交成功",Toast.LENGTH_SHORT);
			finish();
		}
	}

	@Override
	public void onFail(RequestReponse reponse) {

	}

	/**
	 * The avatar image and its label both open the photo picker; save (edit mode) and submit (add
	 * mode) share one path.
	 */
	@OnClick({R.id.mine_hv, R.id.avatar_tv, R.id.grade_rl, R.id.birthday_rl, R.id.submit_btn, R.id.save_btn, R.id.del_btn}) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mine_hv:
			case R.id.avatar_tv:
				lunchSelecterPhoto();
				break;
			case R.id.birthday_rl:
				showPickTime();
				break;
			case R.id.grade_rl:
				Intent intent = new Intent(StudentInfoModifyActivity.this,StudentGradeActivity.class);
				// The current grade text goes out under GRADE, and the pick comes back in
				// onActivityResult under the "grade" extra.
				intent.putExtra(GRADE,grade_tv.getText().toString().trim());
				startActivityForResult(intent,CHOOSE_GRADE);
				break;
			case R.id.del_btn:
				ConfirmDialogHelper helper = new ConfirmDialogHelper(
						MyActivityManager.getInstance().getCurrentActivity());
				helper.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialogInterface, int i) {
						// del_btn is visible only in edit mode, so mStudentUuid here is the uuid
						// from the STUDENT_UUID extra. An empty user id sends nothing.
						if(mMinePresenter!=null && BaseInfo.getInstance().getmUserInfoItem()!=null) {
							if(!TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId())) {
								mMinePresenter
										.delStudentInfo(StudentInfoModifyActivity.this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), mStudentUuid);
							}
						}
					}
				});
				helper.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
				helper.setTitle("确认删除学生档案？");
				helper.setCancelable(true);
				helper.show();
				break;
			case R.id.save_btn:
			case R.id.submit_btn:
				// Checks run in this order: ids, then name, then birthday. Missing ids return with
				// no message, and the other two show a toast. mStudentUuid is null in add mode and
				// holds the edited student's uuid otherwise; the argument after school is always
				// null.
				if(BaseInfo.getInstance().getmUserInfoItem() !=null){
					//先验证非空
					if(TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getUserId()) || TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getParentId())){
						return;
					}
					if(TextUtils.isEmpty(name_et.getText().toString().trim())){
						CustomToast.showToast(this,"姓名不能为空");
						return;
					}
					if(TextUtils.isEmpty(mBirthday)){
						CustomToast.showToast(this,"生日不能为空");
						return;
					}
					mMinePresenter.addStudentInfo(this,BaseInfo.getInstance().getmUserInfoItem().getUserId(), BaseInfo.getInstance().getmUserInfoItem().getParentId(),
							mStudentUuid,mAffixUuid,mBirthday,name_et.getText().toString().trim(),grade_tv.getText().toString().trim(),school_et.getText().toString().trim(),null,mSex);
				}
				break;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case CHOOSE_IMAGE:
				// A null data Intent ends handling with nothing changed.
				if (data == null) {
					return;
				} else {
					Bundle bundle = data.getExtras();
					// Only the first photo is used, matching the limit of 1 set in
					// lunchSelecterPhoto; the upload reply is handled in onSuccess.
					List<PhotoModel> photos = (List<PhotoModel>) bundle.getSerializable("photos");
					headPath = photos.get(0).getOriginalPath();
					mMinePresenter.upLoaderPhoto(this, "", "image/png", new File(headPath), "4", "1");
				}
				break;
			case CHOOSE_GRADE:
				if(data == null){
					return;
				}else{
					String grade = data.getStringExtra("grade");
					grade_tv.setText(grade);
				}
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// Any id other than the two buttons leaves mSex unchanged.
		switch (i){
			case R.id.rb_man:
				mSex = "1";
				break;
			case R.id.rb_girl:
				mSex = "2";
				break;
		}
	}

	public void lunchSelecterPhoto() {
		Intent i = new Intent(this, PhotoSelectorActivity.class);
		// These extras are read by PhotoSelectorActivity, and its result comes back under
		// CHOOSE_IMAGE.
		i.putExtra("intent_photo_num_limit", 1);
		i.putExtra("isHead", true);
		startActivityForResult(i, CHOOSE_IMAGE);
	}

	public void showPickTime() {
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		//控制时间范围
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Selectable years run from 18 years before the current year to the year before it; for a
		// current year Y, that is Y-18 through Y-1.
		pvTime.setRange(year-18,year-1);
		pvTime.setTime(new Date());
		//是否循环
		pvTime.setCyclic(false);
		//是否可以取消
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override public void onTimeSelect(Date date) {
				// Two formats are kept: mBirthday holds the value sent to the server, and
				// birthday_tv holds the text shown.
				mBirthday = CommonUtils.getDayTime(date);
				birthday_tv.setText(CommonUtils.getStringDate(date));
			}
		});
		pvTime.show();
	}

	/***
	 * 初始化编辑页面
	 */
	public void initEditData(){
		mStudentUuid = getIntent().getStringExtra(STUDENT_UUID);
		// An empty or missing STUDENT_UUID selects add mode; the other extras are read only in
		// edit mode.
		if(!TextUtils.isEmpty(mStudentUuid)){
			mAffixPath = getIntent().getStringExtra(AFFIXUUID);
			String name = getIntent().getStringExtra(NAME);
			mBirthday = getIntent().getStringExtra(BITRTHDAY);
			String grade = getIntent().getStringExtra(GRADE);
			String school = getIntent().getStringExtra(SCHOOL);
			mSex = getIntent().getStringExtra(SEX);
			if(!TextUtils.isEmpty(mAffixPath)){
				CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS + "/" + mAffixPath, mine_hv.getAvatarView(), -1);
			}
			if(!TextUtils.isEmpty(name)){
				name_et.setText(name);
			}
			if(!TextUtils.isEmpty(mBirthday)){
				birthday_tv.setText(CommonUtils.getPauseStringData(mBirthday));
			}
			if(!TextUtils.isEmpty(grade)){
				grade_tv.setText(grade);
			}
			if(!TextUtils.isEmpty(school)){
				school_et.setText(school);
			}
			// Any SEX value other than "1", including a missing extra, checks rb_girl, while mSex
			// itself keeps the raw extra.
			if("1".equals(mSex)){
				rb_man.setChecked(true);
			}else{
				rb_girl.setChecked(true);
			}
			setStringTitle("编辑学生");
			del_btn.setVisibility(View.VISIBLE);
			save_btn.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.GONE);
		}else {
			setStringTitle("新增学生");
			del_btn.setVisibility(View.GONE);
			save_btn.setVisibility(View.GONE);
			submit_btn.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Colours from start to the end of msg, so start must not exceed msg's length or setSpan
	 * throws.
	 */
	private void initMustFont(TextView textView,String msg,int start){
		SpannableString spannableString = new SpannableString(msg);
		ForegroundColorSpan foregroundColorSpan =  new ForegroundColorSpan(getResources().getColor(R.color.menu_font_color1));
		spannableString.setSpan(foregroundColorSpan,start,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}
}
