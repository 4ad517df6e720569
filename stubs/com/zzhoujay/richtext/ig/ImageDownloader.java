// Stand-in for zzhoujay RichText's com.zzhoujay.richtext.ig.ImageDownloader (compile only).
package com.zzhoujay.richtext.ig;

import com.zzhoujay.richtext.callback.BitmapStream;

import java.io.IOException;

public interface ImageDownloader {
    BitmapStream download(String source) throws IOException;
}
