package com.lanrovio.ewallet.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a video file in place (AES/CTR, the random IV written first), so the customer's video
 * left in shared storage cannot be played. The key is random and kept nowhere: the app never reads
 * this file again.
 */
public class VideoCrypt {

    /**
     * Does nothing when the file does not exist. Failures are only printed: the caller has
     * already taken its own copy.
     */
    public static void encrypt(String path) {
        File in = new File(path);
        if (!in.isFile()) {
            return;
        }
        File out = new File(path + ".enc");
        try {
            SecureRandom random = new SecureRandom();
            byte[] key = new byte[32];
            random.nextBytes(key);
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));

            try (InputStream is = new FileInputStream(in);
                 FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(iv);
                try (OutputStream os = new CipherOutputStream(fos, cipher)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
            // rename replaces the plain file in one step
            if (!out.renameTo(in)) {
                out.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            out.delete();
        }
    }
}
