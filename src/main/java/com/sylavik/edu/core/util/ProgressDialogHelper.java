/*
 * Lazily created singleton that owns at most one ProgressDialog at a time. Start replaces any
 * dialog already shown, stop dismisses it and forgets it, and setCancelable acts on whichever
 * dialog is current.
 */
package com.sylavik.edu.core.util;

import android.app.ProgressDialog;
import android.content.Context;

/** The one wait dialog of the app; stopProgressBar is safe when none shows. */
public class ProgressDialogHelper {

    private static ProgressDialogHelper sInstance;
    private ProgressDialog mDialog;

    public static synchronized ProgressDialogHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProgressDialogHelper();
        }
        return sInstance;
    }

    public void startProgressBar(Context context, String msg) {
        // Dismissing first means only one dialog is ever referenced. Without this, an earlier
        // dialog would stay on screen with no handle left to close it.
        stopProgressBar();
        mDialog = new ProgressDialog(context);
        // A null message falls back to a fixed default wait text.
        mDialog.setMessage(msg == null ? "请稍候..." : msg);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void stopProgressBar() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later setCancelable does
        // nothing until a new dialog is started.
        mDialog = null;
    }

    public void setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }
}
