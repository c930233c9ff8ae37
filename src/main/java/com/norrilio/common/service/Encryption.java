package com.norrilio.common.service;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts and decrypts strings using AES; the encrypted text is the cipher bytes in Base64. */
public class Encryption {
  private final static String KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
  private final static String ALGORITHM = "AES";

  public static String encrypted(String text) {
    Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
    byte[] encrypted = new byte[0];
    try {
      encrypted = cipher.doFinal(text.getBytes());
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
    }
    return Base64.encodeToString(encrypted, Base64.NO_WRAP);
  }

  public static String decrypted(String text) {
    Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
    String decrypted = "";
    try {
      decrypted = new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)));
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
    }
    return decrypted;
  }

  private static Cipher getCipher(int cipherMode) {
    SecretKeySpec key = new SecretKeySpec(Encryption.KEY.getBytes(), Encryption.ALGORITHM);
    Cipher cipher = null;
    try {
      cipher = Cipher.getInstance(Encryption.ALGORITHM);
      cipher.init(cipherMode, key);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
      e.printStackTrace();
    }
    return cipher;
  }

}
