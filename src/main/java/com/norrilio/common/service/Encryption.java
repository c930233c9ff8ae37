/*
 * Each call builds a fresh AES-GCM cipher from a fixed key string. encrypted draws a new 12-byte
 * IV per message and prepends it, and decrypted splits that layout apart again. Failures print a
 * stack trace and fall back to a return value instead of throwing.
 */
package com.norrilio.common.service;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts strings using AES in GCM mode; the encrypted text is a fresh random IV
 * followed by the cipher bytes, in Base64.
 */
public class Encryption {
  /**
   * The default-charset bytes of this string form the key, so their count must be 16, 24 or 32 for
   * AES.
   */
  private final static String KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
  private final static String ALGORITHM = "AES";
  private final static String TRANSFORMATION = "AES/GCM/NoPadding";
  private final static int IV_LENGTH = 12;

  public static String encrypted(String text) {
    byte[] iv = new byte[IV_LENGTH];
    new SecureRandom().nextBytes(iv);
    Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, iv);
    byte[] encrypted = new byte[0];
    try {
      encrypted = cipher.doFinal(text.getBytes());
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
    }
    // The output is the 12 IV bytes, the text bytes, then the 16-byte GCM tag: a 5-byte text gives
    // 33 bytes, or 44 Base64 characters. If doFinal fails, only the IV is encoded.
    return Base64.encodeToString(
        ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array(), Base64.NO_WRAP);
  }

  public static String decrypted(String text) {
    byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
    // The first IV_LENGTH bytes are the IV and the rest is ciphertext plus tag. A tag mismatch
    // raises a BadPaddingException subclass, so "" is returned.
    Cipher cipher = getCipher(Cipher.DECRYPT_MODE, Arrays.copyOf(bytes, IV_LENGTH));
    String decrypted = "";
    try {
      decrypted = new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH));
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
    }
    return decrypted;
  }

  private static Cipher getCipher(int cipherMode, byte[] iv) {
    SecretKeySpec key = new SecretKeySpec(Encryption.KEY.getBytes(), Encryption.ALGORITHM);
    Cipher cipher = null;
    try {
      cipher = Cipher.getInstance(Encryption.TRANSFORMATION);
      // 128 is the GCM tag length in bits, which accounts for the 16 extra bytes after the
      // ciphertext.
      cipher.init(cipherMode, key, new GCMParameterSpec(128, iv));
    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
        | InvalidAlgorithmParameterException e) {
      e.printStackTrace();
    }
    return cipher;
  }

}
