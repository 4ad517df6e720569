/*
 * Singleton wrapper that reports whether a context currently holds a runtime permission, using
 * ContextCompat.checkSelfPermission.
 */
package com.sylavik.edu.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionCheckUtils {

    private static final PermissionCheckUtils INSTANCE = new PermissionCheckUtils();

    public static PermissionCheckUtils getInstance() {
        return INSTANCE;
    }

    /**
     * True only for PERMISSION_GRANTED; a denied permission gives false.
     */
    public boolean checkPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
