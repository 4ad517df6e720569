/*
 * Binds JumpAppActivity's detail field to the TextView with id detail, looked up in the window's
 * decor view or in a given view, and clears the field again on unbind.
 */
package com.sylavik.edu.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class JumpAppActivity_ViewBinding implements Unbinder {
    private JumpAppActivity target;

    public JumpAppActivity_ViewBinding(JumpAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JumpAppActivity_ViewBinding(JumpAppActivity target, View source) {
        this.target = target;

        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    }

    @Override
    public void unbind() {
        JumpAppActivity target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detail = null;
    }
}
