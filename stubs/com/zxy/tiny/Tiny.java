// Stand-in for Tiny's com.zxy.tiny.Tiny: compresses an image file to a JPEG file on a worker thread
// (longest side at most 1920 px unless width/height are set, quality 76, optional size cap in KB)
// and calls back on the main thread. Output goes to options.outfile, else to java.io.tmpdir/tiny/.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Engine source(File file) {
        return new Engine(file);
    }

    public static class FileCompressOptions {
        public int width;
        public int height;
        public int quality = 76;
        /** Largest output size in KB; 0 for no cap. */
        public float size;
        public String outfile;
    }

    public static class Engine {
        private final File source;
        private FileCompressOptions options = new FileCompressOptions();

        Engine(File source) {
            this.source = source;
        }

        public Engine asFile() {
            return this;
        }

        public Engine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String out = null;
                    Throwable error = null;
                    try {
                        out = compressNow();
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String outfile = out;
                    final Throwable t = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(t == null, outfile, t);
                        }
                    });
                }
            }, "tiny-compress").start();
        }

        private String compressNow() throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), o);
            if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + source);
            int maxW = options.width > 0 ? options.width : 1920;
            int maxH = options.height > 0 ? options.height : 1920;
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= maxW || o.outHeight / (o.inSampleSize * 2) >= maxH) {
                o.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), o);
            if (bitmap == null) throw new IOException("cannot decode " + source);
            float scale = Math.min(1f, Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            int quality = options.quality;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                quality -= 6;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File out;
            if (options.outfile != null) {
                out = new File(options.outfile);
            } else {
                File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
                dir.mkdirs();
                out = File.createTempFile("tiny_", ".jpg", dir);
            }
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bytes.writeTo(fos);
            } finally {
                fos.close();
            }
            return out.getPath();
        }
    }
}
