/*
 * Builds an ACTION_SEND intent carrying a subject, text and link, optionally with a local image
 * file, and opens it through the system chooser.
 */
package com.sylavik.edu.core.util;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares through Android's share sheet. */
public class ShareUtils {

    private static final ShareUtils sInstance = new ShareUtils();

    public static ShareUtils getInstance() {
        return sInstance;
    }

    /**
     * image is a web address when imageIsUrl (the page's thumbnail, not sent), else a local
     * picture that goes along with the text through the app's FileProvider.
     */
    public void showShare(Activity activity, String title, String text, String image, String url, boolean imageIsUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link goes after the text on a new line; with null text only the url is sent. For
        // example, text "Hi" with url "u" gives "Hi\nu".
        intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + "\n") + url);
        if (!imageIsUrl && image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(image)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
