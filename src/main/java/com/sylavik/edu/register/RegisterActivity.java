/*
 * Registration screen where the user enters a phone number and an SMS code. initView inflates the
 * layout, binds the views with ButterKnife and builds the presenter. The bound fields and the
 * presenter stay null until initView has run. Every click goes through loginClick. Sending a code
 * checks the phone, asks the presenter for a code and starts a countdown on LoginBiz. Registering
 * checks both fields, shows a progress dialog and calls presenter.register. The presenter answers
 * through onSuccess, onFail and resetTime, which stop the dialog, close the screen or reset the
 * code buttons.
 */
package com.sylavik.edu.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.biz.login.LoginBiz;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.register.RegisterResponse;
import com.sylavik.edu.core.BaseActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.ProgressDialogHelper;
import com.sylavik.edu.login.LoginActivity;
import com.sylavik.edu.register.interactor.RegisterInteractor;
import com.sylavik.edu.register.presenter.RegisterPresenter;
import com.sylavik.edu.register.view.RegisterView;
import com.sylavik.edu.web.AdWebContentActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity  implements RegisterView,TextWatcher {

    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.password_et) EditText password_et;
    @BindView(R.id.certifer_send_tv) TextView certifer_send_tv;
    @BindView(R.id.certifer_timmer_tv) TextView certifer_timmer_tv;
    @BindView(R.id.certifer_rsend_tv) TextView certifer_rsend_tv;
    @BindView(R.id.del_phone_iv) ImageView del_phone_iv;
    @BindView(R.id.del_code_iv) ImageView del_code_iv;

    /**
     * Both request paths return without any toast when this is still null.
     */
    private RegisterPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The presenter gets this activity as its view and a new interactor for each screen
        // instance.
        presenter = new RegisterPresenter(this,new RegisterInteractor());
    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Both fields share one watcher, and onTextChanged checks both fields on every edit.
        phone_et.addTextChangedListener(this);
        password_et.addTextChangedListener(this);

    }

    @OnClick({R.id.certifer_send_tv,R.id.register_btn,R.id.certifer_rsend_tv,R.id.del_phone_iv,R.id.del_code_iv,R.id.login_tv,
            R.id.id_tv_sytk,R.id.id_tv_yinsi})
    public void loginClick(View view){
        // Both inputs are read and trimmed on every click, so a field holding only spaces counts
        // as empty below.
        String phone = phone_et.getText().toString().trim();
        String code = password_et.getText().toString().trim();
        switch (view.getId()){
            // Send and resend fall through to the same path.
            case R.id.certifer_rsend_tv:
            case R.id.certifer_send_tv:
                sendCertiferCode(phone);
                break;
            case R.id.register_btn://注册
                if(presenter == null) return;
                // The checks run in this order: empty phone, empty code, then phone format. An
                // empty code with a malformed phone therefore shows the code toast, not the format
                // toast.
                if(TextUtils.isEmpty(phone)){
                    CustomToast.showToast(this,getResources().getString(R.string.phone_toast));
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    CustomToast.showToast(this,getResources().getString(R.string.certifer_toast));
                    return;
                }
                if(!CommonUtils.checkPhoneNumStrict(phone)){
                    CustomToast.showToast(this,"手机号格式不正确");
                    return;
                }
                // The dialog starts before the request. Both onSuccess and onFail stop it.
                ProgressDialogHelper.getInstance(RegisterActivity.this).startProgressBar(this, "正在注册");
                presenter.register(this,phone,code);
                break;
            case R.id.del_phone_iv://删除手机号
                phone_et.setText("");
                break;
            case R.id.del_code_iv://删除验证码
                password_et.setText("");
                break;
            case R.id.login_tv://已有账号，立即登录
                // Finishing here keeps this screen from staying under the login screen.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.id_tv_sytk://使用条款
                Intent termsIntent = new Intent(this, AdWebContentActivity.class);
                // Both policy pages use WEB_ROOT_ADDRESS plus a hash route carrying is_first=1.
                termsIntent.putExtra(AdWebContentActivity.URL, WebUrl.WEB_ROOT_ADDRESS + "/#/clause/protocol?is_first=1");
                termsIntent.putExtra(AdWebContentActivity.TITLE, "no");
                startActivity(termsIntent);
                break;
            case R.id.id_tv_yinsi://隐私政策
                Intent privacyIntent = new Intent(this, AdWebContentActivity.class);
                privacyIntent.putExtra(AdWebContentActivity.URL, WebUrl.WEB_ROOT_ADDRESS + "/#/clause/privacy?is_first=1");
                privacyIntent.putExtra(AdWebContentActivity.TITLE, "no");
                startActivity(privacyIntent);
                break;
        }
    }

    /**
     * 获取短信验证码
     * @param phone
     */
    public void sendCertiferCode(String phone){
        if(presenter == null) return;
        if(TextUtils.isEmpty(phone)){
            CustomToast.showToast(this,getResources().getString(R.string.phone_toast));
            return;
        }
        // These are the same phone checks as in the register branch, without the code check.
        if(!CommonUtils.checkPhoneNumStrict(phone)){
            CustomToast.showToast(this,"手机号格式不正确");
            return;
        }
        presenter.requestCertiferCode(this,phone,"2","2");
        // The buttons swap and the countdown starts as soon as the request is issued, without
        // waiting for its reply. resetTime is how the view cuts the countdown short.
        certifer_send_tv.setVisibility(View.GONE);
        certifer_rsend_tv.setVisibility(View.GONE);
        certifer_timmer_tv.setVisibility(View.VISIBLE);
        // When the countdown of 60 ends, only the resend button is left visible.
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(RequestReponse requestReponse) {
        ProgressDialogHelper.getInstance(RegisterActivity.this).stopProgressBar();
        // Only a RegisterResponse closes the screen. Any other successful response just stops the
        // dialog.
        if(requestReponse instanceof RegisterResponse){
            finish();
        }

    }

    @Override
    public void onFail(RequestReponse requestReponse) {
        ProgressDialogHelper.getInstance(RegisterActivity.this).stopProgressBar();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void resetTime() {
        // The timer is a static field on LoginBiz, so this cancels whatever countdown it currently
        // holds. The views then end in the same state as timmerFinish leaves them.
        LoginBiz.mTimer.cancel();
        certifer_send_tv.setVisibility(View.GONE);
        certifer_timmer_tv.setVisibility(View.GONE);
        certifer_rsend_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the icon's layout space. For example, typing one digit into an empty
        // phone field shows del_phone_iv, and deleting it hides the icon again.
        if(phone_et.getText().toString().length()>0){
            del_phone_iv.setVisibility(View.VISIBLE);
        }else {
            del_phone_iv.setVisibility(View.INVISIBLE);
        }
        if(password_et.getText().toString().length()>0){
            del_code_iv.setVisibility(View.VISIBLE);
        }else {
            del_code_iv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
