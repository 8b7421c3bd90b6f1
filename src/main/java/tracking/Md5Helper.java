/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 lowercase hex digits, or "" when hashing fails.
 */
package tracking;

public class Md5Helper {
    public static String md5(String res) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            byte[] buffs = res.getBytes("UTF8");
            md.update(buffs);
            buffs = md.digest();
            String result = "";
            for (int i = 0; i < buffs.length; i++) {
                // Masking and OR-ing with 0xFFFFFF00 always gives eight hex digits, and
                // substring(6) keeps the last two; for example, byte 0x0A becomes "ffffff0a" and
                // then "0a".
                result += Integer.toHexString((0x000000FF & buffs[i]) | 0xFFFFFF00)
                        .substring(6);
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null input also lands here, since the NullPointerException is caught.
            return "";
        }

    }
}
