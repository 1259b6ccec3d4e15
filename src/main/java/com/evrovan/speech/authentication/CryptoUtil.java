package com.evrovan.speech.authentication;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the licence file: AES/CBC/PKCS5 with a random IV, stored as Base64 text of
 * IV + ciphertext. The key is the engine vendor's and is not part of this app, so no licence can be
 * read or written here.
 */
public class CryptoUtil {
    /** The vendor's licence key, which this app doesn't hold. */
    private static final byte[] key = null;

    private static synchronized Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        if (key == null) throw new GeneralSecurityException("no licence key in this app");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    /**
     * @param log whether to log the sizes through AuthLogUtil
     * @return Base64 text of IV + ciphertext
     */
    public static String encrypt(byte[] plain, boolean log) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain);
        byte[] out = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, out, 16, body.length);
        if (log) AuthLogUtil.log("encrypted " + plain.length + " bytes");
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * @param data Base64 text of IV + ciphertext, as encrypt writes it
     * @param log  whether to log the sizes through AuthLogUtil
     */
    public static String decrypt(byte[] data, boolean log) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] raw = Base64.decode(data, Base64.NO_WRAP);
        if (raw.length < 32) throw new GeneralSecurityException("licence data too short");
        byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(raw, 16)).doFinal(raw, 16, raw.length - 16);
        if (log) AuthLogUtil.log("decrypted " + raw.length + " bytes");
        return new String(plain, "UTF-8");
    }
}
