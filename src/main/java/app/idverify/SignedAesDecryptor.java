/*
 * Verifies a "signature$payload" response with HMAC-SHA256 and, only on a match, AES-CTR decrypts
 * the Base64 payload to UTF-8 text; a missing "$", a mismatch or any exception gives an empty
 * string.
 */
package app.idverify;

import app.face.DebugLogger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SignedAesDecryptor extends CryptoUtils{

  public static String verifyAndDecrypt(String resp, byte[] key, byte[] encKey, byte[] nonce) {
    if (!resp.contains("$")) {
      // not signed
      return "";
    }
    String[] s = resp.split("\\$", -1);
    String sign = s[0], rdb64 = s[1];
    // The MAC covers the caller's Base64 nonce plus the payload, so a signature only matches when
    // that nonce is the one it was made over.
    String signedMessage = base64Encode(nonce) +
        "$" +
        rdb64;
    try {
      byte[] sig = hmacSha256(signedMessage.getBytes(), key);
      String sb64 = base64Encode(sig);
      if (sign.equals(sb64)) {
        byte[] aesedMessage = base64Decode(rdb64);
        return decryptAesCtr(aesedMessage, encKey, nonce);
      } else {
        DebugLogger.logDebug("signature not same...");
        return "";
      }
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }

  }

  /**
   * The nonce goes through toIvParameterSpec, so it must be 8 or 16 bytes; with NoPadding the
   * plaintext is as long as the ciphertext.
   */
  public static String decryptAesCtr(byte[] aesed, byte[] keys, byte[] nonce) throws Exception {
    SecretKeySpec sks = new SecretKeySpec(keys, "AES");
    IvParameterSpec ensIV = toIvParameterSpec(nonce);
    Cipher dessc = Cipher.getInstance("AES/CTR/NoPadding");
    dessc.init(Cipher.DECRYPT_MODE, sks, ensIV);
    byte[] dec = dessc.doFinal(aesed);
    return new String(dec, "utf-8");
  }
}
