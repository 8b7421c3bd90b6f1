package codec;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the push socket packets: a length is written as 4 bytes, low byte first (the
 * reader swaps it back from big-endian), and text as its UTF-8 bytes.
 */
public class PackCodec {

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] encodeLength(int length) {
        return intToBytes(length);
    }

    /**
     * The UTF-8 bytes of text, cut or zero-padded to length bytes.
     */
    public static byte[] stringToBytes(String text, int length) {
        byte[] out = new byte[length];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, out, 0, Math.min(length, bytes.length));
        return out;
    }

    public static byte[] encodeString(String text, int length) {
        return stringToBytes(text, length);
    }
}
