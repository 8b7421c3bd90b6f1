package com.obtenia.pushserver.pushagent.common.utils;

import codec.PackCodec;

/**
 * Byte helpers of the push agent's socket writes and reads.
 */
public class ByteTransUtil {

    public static byte[] intToBytes(int value) {
        return PackCodec.intToBytes(value);
    }

    public static byte[] unitByteArray(byte[] first, byte[] second) {
        return PackCodec.concat(first, second);
    }

    public static int swapIntToLittleEndian(int value) {
        return Integer.reverseBytes(value);
    }
}
