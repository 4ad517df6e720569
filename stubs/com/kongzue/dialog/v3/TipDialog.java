// Stand-in for kongzue DialogV3's com.kongzue.dialog.v3.TipDialog: a toast-like dialog that closes itself after 1.5 s.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;

public class TipDialog {
    public enum TYPE { WARNING, SUCCESS, ERROR, OTHER }

    public static final int TIP_TIME = 1500;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    private TipDialog(Context context, String message, TYPE type) {
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding((int) (20 * d), (int) (16 * d), (int) (20 * d), (int) (16 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * d);
        box.setBackground(bg);
        TextView icon = new TextView(context);
        icon.setText(type == TYPE.SUCCESS ? "✓" : type == TYPE.ERROR ? "×" : type == TYPE.WARNING ? "!" : "");
        icon.setTextSize(36);
        icon.setTextColor(Color.WHITE);
        icon.setGravity(Gravity.CENTER);
        box.addView(icon);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (onDismissListener != null) onDismissListener.onDismiss();
            }
        });
    }

    /**
     * This stub accepts any Context, whereas the library's TipDialog.show takes an
     * AppCompatActivity.
     */
    public static TipDialog show(Context context, String message, TYPE type) {
        final TipDialog tip = new TipDialog(context, message, type);
        tip.dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tip.doDismiss();
            }
        }, TIP_TIME);
        return tip;
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public void doDismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
