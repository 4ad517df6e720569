/*
 * Reads one application meta-data entry from the manifest through the PackageManager, and falls
 * back to a caller's default when the entry can't be read.
 */
package com.sylavik.edu.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestHelper {

    private final Context context;

    public ManifestHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the entry's toString(), so a numeric or boolean meta-data value comes back as text.
     * The default is returned when the bundle is absent, the key is missing or the package lookup
     * fails.
     */
    public String getMetaDataValue(String key, String defValue) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defValue : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }
}
