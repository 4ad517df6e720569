/*
 * Connects LoginActivity's annotated fields and its loginClick handler to the views in the
 * activity's window. The constructor looks up each id in the source view and assigns the eight
 * fields. It also gives eight clickable views a debouncing listener that forwards to loginClick,
 * and keeps each of those views here so unbind can detach it. unbind may run only once: it drops
 * the target, nulls the activity's fields and removes every listener, so the views no longer
 * reference the activity.
 */
package com.sylavik.edu.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private LoginActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; register, sytk and yinsi
     * have no matching field in the activity.
     */
    private View certiferSendTvView;
    private View loginBtnView;
    private View certiferRsendTvView;
    private View delPhoneIvView;
    private View delCodeIvView;
    private View registerTvView;
    private View idTvSytkView;
    private View idTvYinsiView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // These lookups throw if the id is missing from source or the view has the wrong type; the
        // description string names the field or method in that error.
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.certifer_send_tv, "field 'certifer_send_tv' and method 'loginClick'");
        target.certifer_send_tv = Utils.castView(view, R.id.certifer_send_tv, "field 'certifer_send_tv'", TextView.class);
        certiferSendTvView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
        // double tap on, for example, the login button reaches loginClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'loginClick'");
        target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
        // The countdown text, like the two input fields, is bound to a field only and gets no
        // click handler.
        target.certifer_timmer_tv = Utils.findRequiredViewAsType(source, R.id.certifer_timmer_tv, "field 'certifer_timmer_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.certifer_rsend_tv, "field 'certifer_rsend_tv' and method 'loginClick'");
        target.certifer_rsend_tv = Utils.castView(view, R.id.certifer_rsend_tv, "field 'certifer_rsend_tv'", TextView.class);
        certiferRsendTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'del_phone_iv' and method 'loginClick'");
        target.del_phone_iv = Utils.castView(view, R.id.del_phone_iv, "field 'del_phone_iv'", ImageView.class);
        delPhoneIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.del_code_iv, "field 'del_code_iv' and method 'loginClick'");
        target.del_code_iv = Utils.castView(view, R.id.del_code_iv, "field 'del_code_iv'", ImageView.class);
        delCodeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
        // These three views only carry the click handler, so LoginActivity has no field for them.
        view = Utils.findRequiredView(source, R.id.register_tv, "method 'loginClick'");
        registerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_sytk, "method 'loginClick'");
        idTvSytkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_yinsi, "method 'loginClick'");
        idTvYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
                // A second call throws, because the first call cleared target.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;

        // After this point, code in LoginActivity that reads these fields, such as onTextChanged,
        // gets null.
        target.phone_et = null;
        target.password_et = null;
        target.certifer_send_tv = null;
        target.login_btn = null;
        target.certifer_timmer_tv = null;
        target.certifer_rsend_tv = null;
        target.del_phone_iv = null;
        target.del_code_iv = null;

        // Listeners are removed so the views stop referring to the activity through the anonymous
        // listener classes.
        certiferSendTvView.setOnClickListener(null);
        certiferSendTvView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        certiferRsendTvView.setOnClickListener(null);
        certiferRsendTvView = null;
        delPhoneIvView.setOnClickListener(null);
        delPhoneIvView = null;
        delCodeIvView.setOnClickListener(null);
        delCodeIvView = null;
        registerTvView.setOnClickListener(null);
        registerTvView = null;
        idTvSytkView.setOnClickListener(null);
        idTvSytkView = null;
        idTvYinsiView.setOnClickListener(null);
        idTvYinsiView = null;
    }
}
