/*
 * Streams a file through an MD5 MessageDigest in 8192-byte chunks, so memory use stays fixed
 * whatever the file size, then writes the 16-byte digest as a 32-character string.
 */
package com.sylavik.edu.common.encrypt;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Sign {

    /**
     * 文件的 MD5（小写十六进制）；文件读不到时返回 null。
     */
    public static String getMD5One(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                // Closed in finally, so the file handle is released even when a read throws.
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into a value from 0 to 255, so byte -1 prints as
                // ff, and 10 prints as 0a with its leading zero kept.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
