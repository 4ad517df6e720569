/*
 * Adds nothing to AlertDialog.Builder; all configuration and show come from the builder itself.
 */
package com.sylavik.edu.core.util;

import android.app.AlertDialog;
import android.content.Context;

/** A confirm dialog: the callers use the builder's setTitle, buttons, setCancelable and show. */
public class ConfirmDialogHelper extends AlertDialog.Builder {

    public ConfirmDialogHelper(Context context) {
        super(context);
    }
}
