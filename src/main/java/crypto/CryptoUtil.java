/*
 * Encrypts and decrypts strings with AES-GCM under one app-wide 128-bit key. On the first call,
 * getKey draws 16 random bytes and stores them Base64-encoded; later calls read that value back,
 * so every caller gets the same key. encrypt and decrypt share one layout: the IV first, then the
 * ciphertext with its tag.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import manager.AppHolder;
import util.SpUtil;

/**
 * AES-GCM for the secure preference values. The key is made at random on first use and kept in
 * the app's preferences.
 */
public class CryptoUtil {

    public static final String SP_KEY = "secure_prefs_key";

    /**
     * Synchronized so two concurrent first calls cannot each store a different key. Otherwise,
     * values encrypted under the replaced key could no longer be decrypted.
     */
    public static synchronized SecretKeySpec getKey() {
        String stored = SpUtil.getString(AppHolder.getInstance().getContext(), SP_KEY);
        byte[] key;
        if (stored == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            SpUtil.putString(AppHolder.getInstance().getContext(), SP_KEY, Base64.encodeToString(key, Base64.NO_WRAP));
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }

    /**
     * 加密，结果为 Base64(iv + 密文)
     */
    public static String encrypt(SecretKeySpec key, String text) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // For example, a 5-byte UTF-8 text gives 5 data bytes plus a 16-byte tag, so out holds 12
        // + 21 = 33 bytes.
        byte[] out = new byte[iv.length + data.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(data, 0, out, iv.length, data.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(SecretKeySpec key, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Reads the IV from the first 12 bytes written by encrypt. doFinal throws if the tag check
        // fails, for example under a different key or after the data was changed.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }
}
