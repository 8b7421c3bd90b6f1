/*
 * Static helpers for signed, encrypted payloads: HMAC-SHA256 signing, Base64 without line breaks,
 * turning a nonce into a 16-byte AES IV, and joining a signature and nonce as "sig$nonce".
 */
package app.idverify;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

  public static String encodedKey = "YOUR_PRIVATE_KEY";

  /**
   * An 8-byte nonce becomes the first half of the IV with eight zero bytes after it, so under
   * AES/CTR the counter runs in the low half from zero; a 16-byte nonce is used whole, and any
   * other length throws.
   */
  public static IvParameterSpec toIvParameterSpec(byte[] buf) {
    byte[] offset_buff = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    if (buf.length == 8) {
      byte[] ivBuff = new byte[buf.length + offset_buff.length];
      System.arraycopy(buf, 0, ivBuff, 0, buf.length);
      System.arraycopy(offset_buff, 0, ivBuff, buf.length, offset_buff.length);
      return new IvParameterSpec(ivBuff);

    } else if (buf.length == 16) {
      return new IvParameterSpec(buf);
    } else {
      throw new RuntimeException("nonce length must be 8 or 16");
    }
  }

  public static byte[] hmacSha256(byte[] buf, byte[] secret)
      throws InvalidKeyException, NoSuchAlgorithmException {
    SecretKeySpec signingKey = new SecretKeySpec(secret, "HmacSHA256");
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(signingKey);
    return mac.doFinal(buf);
  }

  public static byte[] base64Decode(String s) {
    return Base64.decode(s, Base64.NO_WRAP);
  }

  public static String base64Encode(byte[] buf) {
    return Base64.encodeToString(buf, Base64.NO_WRAP);
  }

  /**
   * Base64 never contains "$", so the joined string splits cleanly back into its two parts.
   */
  public static String encodeSignedPair(byte[] sig, byte[] aesnonco) {
    String sigstr = base64Encode(sig);
    String noncestr = base64Encode(aesnonco);
    return sigstr + "$" + noncestr;
  }
}
