/*
 * Returns true when the path is already a directory or mkdirs creates it together with any missing
 * parents.
 */
package com.sylavik.edu.core.util;

import java.io.File;

public class FileUtil {

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
