/*
 * Adapts the banner's image-loader hook to CommonUtils.displayImage.
 */
package com.sylavik.edu.common.widget;

import android.content.Context;
import android.widget.ImageView;

import com.sylavik.edu.core.util.CommonUtils;
import com.yyydjk.library.BannerLayout;

/** Loads the banner pictures. */
public class HomeImageLoader implements BannerLayout.ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // -1 means no placeholder, so slides stay blank while loading or after a failed URL.
        CommonUtils.displayImage(path, imageView, -1);
    }
}
