/*
 * Runs a two-step phone number change. In the first step the masked current number is shown, a
 * code is requested for the stored login id and checked through vertifyPhoeCode. A successful
 * check swaps the layouts to the second step, where a new number is validated, a code is sent to
 * it and modifyPhone submits both. Which step is active is never stored in a field: every click
 * handler reads it from the visibility of llPhoneOrgnum and llPhoneNewnum. Presenter callbacks
 * arrive in onSuccess and onFail, which also stop the shared static countdown LoginBiz.mTimer and
 * reset the send, countdown and resend views.
 */
package com.sylavik.edu.mine;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.sylavik.edu.R;
import com.sylavik.edu.biz.login.LoginBiz;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RefreshLogin;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.ModifyPhoneResponse;
import com.sylavik.edu.common.bean.mine.VertifyPhoneCodeResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.ConfirmDialogHelper;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.MyActivityManager;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view callback and as one TextWatcher shared by both input fields.
 */
public class ModifyPhoneActivity extends ToolBarActivity implements MineView, TextWatcher {

    /**
     * New number input, used only while the second-step layout is visible.
     */
    @BindView(R.id.phone_et)
    TextView phone_et;
    /**
     * Code input shared by both steps; each step transition clears it so a first-step code is not
     * resubmitted.
     */
    @BindView(R.id.regidet_et)
    TextView regidet_et;
    /**
     * The send, countdown and resend views act as one three-way toggle, with exactly one of them
     * made visible by each handler below.
     */
    @BindView(R.id.certifer_send_tv)
    TextView certifer_send_tv;
    @BindView(R.id.certifer_timmer_tv)
    TextView certifer_timmer_tv;
    @BindView(R.id.certifer_rsend_tv)
    TextView certifer_rsend_tv;
    @BindView(R.id.del_phone_iv)
    ImageView del_phone_iv;
    @BindView(R.id.del_code_iv)
    ImageView del_code_iv;
    /**
     * Shows the masked current number that initData builds.
     */
    @BindView(R.id.phone_Orgnum)
    TextView phoneOrgnum;
    /**
     * The visibility of this layout and llPhoneNewnum marks the step: first step when this one is
     * visible.
     */
    @BindView(R.id.ll_phone_orgnum)
    LinearLayout llPhoneOrgnum;
    @BindView(R.id.ll_phone_newnum)
    LinearLayout llPhoneNewnum;


    /**
     * Null until initData runs; sendCertiferCode and sendCertiferCodeModify return early while it
     * is null.
     */
    private MinePresenter mMinePresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.modify_phone));
    }

    @Override
    public void initListener() {
        // Both fields register the same watcher, so onTextChanged rechecks both fields whichever
        // one changed.
        phone_et.addTextChangedListener(this);
        regidet_et.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        mMinePresenter = new MinePresenter(this);
        // Masks the stored login id for display, e.g. "13812345678" becomes "138****5678". Throws
        // if the login id is shorter than 7 characters or user info is null.
        String phone = BaseInfo.getInstance().getmUserInfoItem().getLoginId().substring(0, 3) + "****" + BaseInfo.getInstance().getmUserInfoItem().getLoginId().substring(7);
        phoneOrgnum.setText(phone);
    }


    @Override
    public void onSuccess(RequestReponse requestReponse) {
        // Dispatches on the concrete response type; any other response type falls through with no
        // effect.
        if (requestReponse instanceof ModifyPhoneResponse) {
            CustomToast.showToast(this, "修改成功");
            EventBus.getDefault().post(new RefreshLogin());
            finish();
        } else if (requestReponse instanceof VertifyPhoneCodeResponse) {
            // Only the string "1" counts as an accepted code; any other value takes the failure
            // dialog branch.
            if (((VertifyPhoneCodeResponse) requestReponse).getIs_true().equals("1")) {
                TipDialog.show(this, "验证成功，请修改手机号！", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs only after the tip closes. It stops the countdown started for the
                        // current number, if one runs, then switches to the new-number step with a
                        // fresh send button and an empty code field.
                        if (LoginBiz.mTimer != null) {
                            LoginBiz.mTimer.cancel();
                        }
                        llPhoneOrgnum.setVisibility(View.GONE);
                        llPhoneNewnum.setVisibility(View.VISIBLE);
                        certifer_send_tv.setVisibility(View.VISIBLE);
                        certifer_timmer_tv.setVisibility(View.GONE);
                        certifer_rsend_tv.setVisibility(View.GONE);
                        regidet_et.setText("");
                    }
                });
            } else {
                // The dialog is attached to whatever activity the manager reports as current, not
                // necessarily this one.
                ConfirmDialogHelper helper = new ConfirmDialogHelper(MyActivityManager.getInstance().getCurrentActivity());
                helper.setPositiveButton(R.string.verticy_Failed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (LoginBiz.mTimer != null) {
                            LoginBiz.mTimer.cancel();
                        }
                        // Confirming the failure keeps the first step and shows resend, so the
                        // user must request a new code for the current number.
                        llPhoneOrgnum.setVisibility(View.VISIBLE);
                        llPhoneNewnum.setVisibility(View.GONE);
                        certifer_send_tv.setVisibility(View.GONE);
                        certifer_timmer_tv.setVisibility(View.GONE);
                        certifer_rsend_tv.setVisibility(View.VISIBLE);
                        regidet_et.setText("");
                    }
                });
                helper.setTitle("验证码输入错误");
                helper.setCancelable(true);
                helper.show();
            }

        }
    }

    /**
     * Any failed request stops the countdown and offers resend; the step layouts are left as they
     * are.
     */
    @Override
    public void onFail(RequestReponse requestReponse) {
        if (LoginBiz.mTimer != null) {
            LoginBiz.mTimer.cancel();
        }
        certifer_send_tv.setVisibility(View.GONE);
        certifer_timmer_tv.setVisibility(View.GONE);
        certifer_rsend_tv.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.certifer_rsend_tv, R.id.certifer_send_tv, R.id.del_phone_iv, R.id.del_code_iv, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The send and resend cases run identical code, so both buttons behave the same in
            // each step.
            case R.id.certifer_rsend_tv:
                // Second step: the old-number layout is hidden and the new-number layout is shown.
                // Any other combination is treated as the first step.
                if (llPhoneOrgnum.getVisibility() != View.VISIBLE && llPhoneNewnum.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "手机号不能为空");
                        return;
                    }
                    // Rejects a new number equal to the current login id before the format check
                    // runs, so no code is sent to the existing number.
                    if (isOrginPhone()) {
                        CustomToast.showToast(this, "手机号不能为原来的号码");
                        return;
                    }
                    if (!CommonUtils.checkPhoneNumStrict(phone_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "手机号格式不正确");
                        return;
                    }
                    sendCertiferCode(phone_et.getText().toString().trim());
                } else {
                    // First step: the code always goes to the stored login id, never to typed
                    // input.
                    sendCertiferCodeModify(BaseInfo.getInstance().getmUserInfoItem().getLoginId());
                }
                break;
            case R.id.certifer_send_tv:
                if (llPhoneOrgnum.getVisibility() != View.VISIBLE && llPhoneNewnum.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "手机号不能为空");
                        return;
                    }
                    if (isOrginPhone()) {
                        CustomToast.showToast(this, "手机号不能为原来的号码");
                        return;
                    }
                    if (!CommonUtils.checkPhoneNumStrict(phone_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "手机号格式不正确");
                        return;
                    }
                    sendCertiferCode(phone_et.getText().toString().trim());
                } else {
                    sendCertiferCodeModify(BaseInfo.getInstance().getmUserInfoItem().getLoginId());
                }

                break;
            case R.id.del_phone_iv:
                phone_et.setText("");
                break;
            case R.id.del_code_iv:
                regidet_et.setText("");
                break;
            case R.id.submit_btn:
                // Second-step submit checks that the phone and code are not empty and that the
                // phone format is valid. It then sends the user id, the new number, the old login
                // id, the code and "2".
                if (llPhoneOrgnum.getVisibility() != View.VISIBLE && llPhoneNewnum.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "手机号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(regidet_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "验证码不能为空");
                        return;
                    }
                    if (!CommonUtils.checkPhoneNumStrict(phone_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "手机号格式不正确");
                        return;
                    }
                    mMinePresenter.modifyPhone(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), phone_et.getText().toString().trim(), BaseInfo.getInstance().getmUserInfoItem().getLoginId(), regidet_et.getText().toString().trim(), "2");
                } else {
                    // First-step submit only needs a code; the number comes from the stored login
                    // id.
                    if (TextUtils.isEmpty(regidet_et.getText().toString().trim())) {
                        CustomToast.showToast(this, "验证码不能为空");
                        return;
                    }
                    mMinePresenter.vertifyPhoeCode(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), BaseInfo.getInstance().getmUserInfoItem().getLoginId(), regidet_et.getText().toString().trim(), "5");

                }

                break;
        }
    }

    /**
     * Returns false when user info is null, so the caller's format check still runs; otherwise
     * compares the trimmed input exactly with the login id.
     */
    private boolean isOrginPhone() {
        if (BaseInfo.getInstance().getmUserInfoItem() != null && phone_et.getText().toString().trim().equals(BaseInfo.getInstance().getmUserInfoItem().getLoginId())) {
            return true;
        }
        return false;
    }

    /**
     * 发送验证码
     */
    public void sendCertiferCode(String phone) {
        if (mMinePresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CustomToast.showToast(this, getResources().getString(R.string.phone_toast));
            return;
        }
        // The request is sent before the views switch to the countdown; a failure later resets
        // them through onFail.
        mMinePresenter.requestCertiferCode(this, phone, "5", "2");
        certifer_send_tv.setVisibility(View.GONE);
        certifer_rsend_tv.setVisibility(View.GONE);
        certifer_timmer_tv.setVisibility(View.VISIBLE);
        // Starts a 60-unit countdown shown in certifer_timmer_tv; when it finishes, the resend
        // view replaces it.
        LoginBiz.TickTockTimer(this, certifer_timmer_tv, 60, new LoginBiz.OnLoginBizListener() {
            @Override
            public void timmerFinish() {
                certifer_send_tv.setVisibility(View.GONE);
                certifer_timmer_tv.setVisibility(View.GONE);
                certifer_rsend_tv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same flow as sendCertiferCode, used for the current number; the only difference is the empty
     * last argument passed to requestCertiferCode.
     */
    public void sendCertiferCodeModify(String phone) {
        if (mMinePresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CustomToast.showToast(this, getResources().getString(R.string.phone_toast));
            return;
        }
        mMinePresenter.requestCertiferCode(this, phone, "5", "");
        certifer_send_tv.setVisibility(View.GONE);
        certifer_rsend_tv.setVisibility(View.GONE);
        certifer_timmer_tv.setVisibility(View.VISIBLE);
        LoginBiz.TickTockTimer(this, certifer_timmer_tv, 60, new LoginBiz.OnLoginBizListener() {
            @Override
            public void timmerFinish() {
                certifer_send_tv.setVisibility(View.GONE);
                certifer_timmer_tv.setVisibility(View.GONE);
                certifer_rsend_tv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Delete icons use INVISIBLE rather than GONE, so showing or hiding them does not shift
        // the layout.
        if (phone_et.getText().toString().length() > 0) {
            del_phone_iv.setVisibility(View.VISIBLE);
        } else {
            del_phone_iv.setVisibility(View.INVISIBLE);
        }
        if (regidet_et.getText().toString().length() > 0) {
            del_code_iv.setVisibility(View.VISIBLE);
        } else {
            del_code_iv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
