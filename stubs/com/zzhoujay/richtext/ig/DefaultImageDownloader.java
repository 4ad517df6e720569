// Stand-in for zzhoujay RichText's com.zzhoujay.richtext.ig.DefaultImageDownloader (compile only): reads the URL.
package com.zzhoujay.richtext.ig;

import com.zzhoujay.richtext.callback.BitmapStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DefaultImageDownloader implements ImageDownloader {
    @Override
    public BitmapStream download(String source) throws IOException {
        final InputStream in = new URL(source).openStream();
        return new BitmapStream() {
            @Override
            public InputStream getInputStream() {
                return in;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }
}
