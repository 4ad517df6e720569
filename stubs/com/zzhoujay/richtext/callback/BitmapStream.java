// Stand-in for zzhoujay RichText's com.zzhoujay.richtext.callback.BitmapStream (compile only).
package com.zzhoujay.richtext.callback;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface BitmapStream extends Closeable {
    InputStream getInputStream() throws IOException;
}
