/*
 * Creates a fresh random 256-bit AES key and a random 16-byte IV for each instance. Both are
 * exposed through getters so another party can use them. The private encrypt and decrypt helpers
 * reuse that same key and IV with the "AES" transformation and return null on any failure.
 */
package com.obrarel.ekyc110.helper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionHelper {
    private byte[] IV;
    private SecretKey secretKey;
    private KeyGenerator keyGenerator;

    private String type = "AES";

    public EncryptionHelper() {
        // Sixteen bytes matches the AES block size expected by IvParameterSpec.
        IV = new byte[16];
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            secretKey = keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        new SecureRandom().nextBytes(IV);
    }

    private byte[] decryptBytes(byte[] encryptedBytes) {
        try {
            Cipher cipher = Cipher.getInstance(type);
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(IV));
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private byte[] encryptBytes(byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance(type);
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(IV));
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] getIV(){
        // The internal array itself is returned, so changes made by a caller alter the IV used by
        // later cipher calls.
        return IV;
    }

    public SecretKey getSecretKey(){
        return secretKey;
    }
}
