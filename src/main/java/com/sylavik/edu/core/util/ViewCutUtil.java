/*
 * Captures a view's current drawing into an ARGB_8888 bitmap on the UI thread, writes it to the
 * given path as PNG, and reports both the bitmap and the outcome to a callback.
 */
package com.sylavik.edu.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view into a bitmap and saves it as PNG; the path is null when it could not be saved. */
public class ViewCutUtil {

    public interface ShotCallback {
        void onShotComplete(Bitmap bitmap, String path);
    }

    public static void viewShot(final View view, final String savePath, final ShotCallback callback) {
        // Posting runs the capture later on the UI thread, which gives a freshly attached view a
        // chance to be laid out first. A view that is still zero wide or high makes createBitmap
        // throw.
        view.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                String path = savePath;
                File file = new File(savePath);
                // Creates any missing parent directories. The result of mkdirs is not checked, so
                // a failure shows up as an IOException when the stream is opened.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    path = null;
                }
                // Runs on the UI thread, and the bitmap is handed over even when saving failed.
                callback.onShotComplete(bitmap, path);
            }
        });
    }
}
