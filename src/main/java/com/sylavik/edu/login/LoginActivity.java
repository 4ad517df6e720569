/*
 * Drives a login screen that uses a phone number and a verification code. A single click handler
 * validates the input and hands the request to the presenter, which reports back through the view
 * callbacks. initListener relies on initView having run, since the watcher is attached to fields
 * that ButterKnife.bind fills in there, and the presenter is created there too. A successful login
 * response stores the phone number in private preferences and in the shared BaseInfo user record,
 * returns RESULT_OK, posts RefreshLogin on the EventBus and closes the screen. Requesting a code
 * swaps the send link for a countdown started from 60, after which a resend link appears.
 */
package com.sylavik.edu.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.biz.login.LoginBiz;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RefreshLogin;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.LoginResponse;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.core.BaseActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.core.util.ProgressDialogHelper;
import com.sylavik.edu.login.presenter.LoginPresenter;
import com.sylavik.edu.login.view.LoginView;
import com.sylavik.edu.register.RegisterActivity;
import com.sylavik.edu.web.AdWebContentActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginView, TextWatcher {

    /**
     * These views are filled in by ButterKnife.bind in initView; they are null before that call
     * and again after the binding is unbound.
     */
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.certifer_send_tv)
    TextView certifer_send_tv;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.certifer_timmer_tv)
    TextView certifer_timmer_tv;
    @BindView(R.id.certifer_rsend_tv)
    TextView certifer_rsend_tv;
    @BindView(R.id.del_phone_iv)
    ImageView del_phone_iv;
    @BindView(R.id.del_code_iv)
    ImageView del_code_iv;

    // Presenter
    private LoginPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because it looks the views up in the layout just
        // inflated; a missing id makes binding fail.
        ButterKnife.bind(this);

        presenter = new LoginPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The same watcher is registered on both fields, so onTextChanged re-checks both fields
        // rather than relying on its arguments.
        phone_et.addTextChangedListener(this);
        password_et.addTextChangedListener(this);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // 网络
    @Override
    public void onBegin() {

    }

    @Override
    public void onSuccess(RequestReponse reponse) {

        // Closes the dialog opened in loginClick on every success, even when the response is not a
        // login response.
        ProgressDialogHelper.getInstance(this).stopProgressBar();

        // Any other response type leaves the screen open with nothing else changed.
        if (reponse instanceof LoginResponse) {
            // The trimmed phone number is saved under USER_NAME; commit writes synchronously, so
            // the value is stored before the activity finishes.
            SharedPreferences mSharedPreferences=getSharedPreferences(Constant.Login.Login, MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putString(Constant.Login.USER_NAME, phone_et.getText().toString().trim());
            mEditor.commit();

            // Builds the session user from the typed phone number plus the user and parent ids
            // returned in the response, then installs it in the BaseInfo singleton.
            UserInfoItem userInfoItem = new UserInfoItem();
            userInfoItem.setLoginId(phone_et.getText().toString().trim());
            LoginResponse loginResponse = (LoginResponse) reponse;
            userInfoItem.setUserId(loginResponse.getClient_user_uuid());
            userInfoItem.setParentId(loginResponse.getParent_uuid());
            BaseInfo.getInstance().setmUserInfoItem(userInfoItem);

            // The result is set before finish so the calling activity receives RESULT_OK;
            // RefreshLogin lets other subscribers react to the new login.
            LoginActivity.this.setResult(RESULT_OK, new Intent());
            EventBus.getDefault().post(new RefreshLogin());
            finish();

        }

    }

    @Override
    public void onFail(RequestReponse reponse) {
        // Only the progress dialog is dismissed; no message is shown here, and both fields keep
        // their contents for another try.
        ProgressDialogHelper.getInstance(this).stopProgressBar();

    }

    @Override
    public void onEnd() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each delete icon shows only while its field is non-empty; INVISIBLE, not GONE, keeps the
        // icon's space in the layout.
        if (phone_et.getText().toString().length() > 0) {
            del_phone_iv.setVisibility(View.VISIBLE);
        } else {
            del_phone_iv.setVisibility(View.INVISIBLE);
        }

        if (password_et.getText().toString().length() > 0) {
            del_code_iv.setVisibility(View.VISIBLE);
        } else {
            del_code_iv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.id_tv_sytk, R.id.id_tv_yinsi, R.id.certifer_send_tv, R.id.login_btn, R.id.register_tv, R.id.certifer_rsend_tv, R.id.del_phone_iv, R.id.del_code_iv})
    public void loginClick(View view) {
        // Both values are trimmed once here, so input with surrounding spaces is checked and sent
        // without them.
        String phone = phone_et.getText().toString().trim();
        String certifer = password_et.getText().toString().trim();
        switch (view.getId()) {
            // The send and resend links share one path through sendCertiferCode.
            case R.id.certifer_rsend_tv:
            case R.id.certifer_send_tv:
                sendCertiferCode(phone);
                break;
            case R.id.login_btn:
                // Checks run in this order: presenter present, phone non-empty, code non-empty,
                // phone format strict. The first failure stops the request; each failure except a
                // null presenter shows a toast.
                if (presenter == null) return;

                if (TextUtils.isEmpty(phone)) {
                    CustomToast.showToast(LoginActivity.this, getResources().getString(R.string.phone_toast));
                    return;
                }

                if (TextUtils.isEmpty(certifer)) {
                    CustomToast.showToast(LoginActivity.this, getResources().getString(R.string.certifer_toast));
                    return;
                }

                if (!CommonUtils.checkPhoneNumStrict(phone)) {
                    CustomToast.showToast(LoginActivity.this, "手机号格式不正确");
                    return;
                }

                // The dialog started here is stopped in onSuccess or onFail.
                ProgressDialogHelper.getInstance(this).startProgressBar(this, "正在登录");
                presenter.login(LoginActivity.this, phone, certifer);
                break;
            case R.id.id_tv_sytk:
                // Both clause links open AdWebContentActivity on a page under WEB_ROOT_ADDRESS,
                // with TITLE set to "no".
                Intent intent = new Intent(LoginActivity.this, AdWebContentActivity.class);
                intent.putExtra(AdWebContentActivity.URL, WebUrl.WEB_ROOT_ADDRESS + "/#/clause/protocol?is_first=1");
                intent.putExtra(AdWebContentActivity.TITLE, "no");
                startActivity(intent);

                break;
            case R.id.id_tv_yinsi:
                Intent intent1 = new Intent(LoginActivity.this, AdWebContentActivity.class);
                intent1.putExtra(AdWebContentActivity.URL, WebUrl.WEB_ROOT_ADDRESS + "/#/clause/privacy?is_first=1");
                intent1.putExtra(AdWebContentActivity.TITLE, "no");
                startActivity(intent1);
                break;
            case R.id.register_tv:
                Intent regesterIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(regesterIntent);
                break;
            case R.id.del_phone_iv:
                // Clearing the text fires onTextChanged, which hides this delete icon again.
                phone_et.setText("");
                break;
            case R.id.del_code_iv:
                password_et.setText("");
                break;
        }
    }

    /***
     * 发送验证码
     *
     * @param phone
     */
    public void sendCertiferCode(String phone) {
        // Applies the same phone checks as login but skips the code check; a failed check leaves
        // the send link visible and starts no countdown.
        if (presenter == null) return;

        if (TextUtils.isEmpty(phone)) {
            CustomToast.showToast(LoginActivity.this, getResources().getString(R.string.phone_toast));
            return;
        }

        if (!CommonUtils.checkPhoneNumStrict(phone)) {
            CustomToast.showToast(LoginActivity.this, "手机号格式不正确");
            return;
        }

        // 请求验证码
        presenter.requestCertiferCode(LoginActivity.this, phone, "6", null);

        // The countdown starts as soon as the request is issued, without waiting for any reply,
        // and both links are hidden so no second request can be made while it runs.
        certifer_send_tv.setVisibility(View.GONE);
        certifer_rsend_tv.setVisibility(View.GONE);
        certifer_timmer_tv.setVisibility(View.VISIBLE);

        // TickTockTimer drives certifer_timmer_tv from 60L and calls timmerFinish at the end,
        // which hides the countdown and shows the resend link rather than the original send link.
        LoginBiz.TickTockTimer(LoginActivity.this, certifer_timmer_tv, 60L, new LoginBiz.OnLoginBizListener() {
            @Override
            public void timmerFinish() {
                certifer_send_tv.setVisibility(View.GONE);
                certifer_timmer_tv.setVisibility(View.GONE);
                certifer_rsend_tv.setVisibility(View.VISIBLE);
            }
        });
    }

}
