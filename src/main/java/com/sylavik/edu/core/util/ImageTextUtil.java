/*
 * Renders HTML into a TextView; for each img tag it returns an empty placeholder drawable at once
 * and fills it when Universal Image Loader delivers the bitmap. The callback scales the bitmap to
 * the text width, sizes both the holder and the image, and then sets the same text again so the
 * TextView lays out and draws with the new bounds.
 */
package com.sylavik.edu.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Shows HTML in a TextView; its images load in the background and fit the view's width. */
public class ImageTextUtil {

    public static void setImageText(final TextView textView, String html) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The holder starts with zero bounds, so the image takes no space until it has
                // loaded.
                final LoadedDrawable holder = new LoadedDrawable();
                // On a failed or cancelled load nothing here runs, so the holder stays empty and
                // zero-sized.
                ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        // Only wider images shrink, keeping their aspect ratio: 1200×800 into 600
                        // px of text width becomes 600×400. Before the first layout the width is 0
                        // and the image keeps its natural size.
                        if (max > 0 && w > max) {
                            h = h * max / w;
                            w = max;
                        }
                        holder.image = new BitmapDrawable(textView.getResources(), bitmap);
                        holder.image.setBounds(0, 0, w, h);
                        holder.setBounds(0, 0, w, h);
                        // Setting the text again makes the spans measure once more, because the
                        // holder's bounds changed after fromHtml had already sized it.
                        textView.setText(textView.getText());
                    }
                });
                return holder;
            }
        }, null));
    }

    private static class LoadedDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
