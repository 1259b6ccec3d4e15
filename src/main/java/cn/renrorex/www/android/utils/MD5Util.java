/*
 * Hashes a file's bytes with MD5, streaming the file in 8 KB chunks, then turns the 16-byte digest
 * into hex text one nibble at a time.
 */
package cn.renrorex.www.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** 文件内容的 MD5（32 位小写十六进制） */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest digest;
        try {
            // MD5 is an algorithm every Java platform must provide, so the checked exception is
            // wrapped as an unchecked one.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file, which stops the loop; each pass hashes only the len
            // bytes actually read.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        } finally {
            // Runs even when read throws, so the stream is closed on every path.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // High nibble first, then low; masking with 0xf undoes sign extension, so byte -1
            // (0xff) becomes "ff", and forDigit yields lowercase letters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
