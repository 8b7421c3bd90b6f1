package idscan;

public final class Murmur3Hash {

    private static final int MIX_CONSTANT_1 = 0xcc9e2d51;
    private static final int MIX_CONSTANT_2 = 0x1b873593;

    /**
     * Generates 32 bit hash from byte array with the given seed value.
     *
     * @param data     byte array to hash
     * @param offset   the start position in the array to hash
     * @param length   length of the array elements to hash
     * @param seed     initial hash value
     * @return 32 bit hash of the given array
     */
    @SuppressWarnings("fallthrough")
    public static int hash32(final byte[] data, final int offset, final int length, int seed) {
        // With length 0 no byte is read, so data is never touched and the result depends only on
        // seed.
        int hash = seed;
        // Four-byte blocks. For example, length 7 gives one block and a 3-byte tail at offset + 4.
        // Offset + length must stay within data.
        final int nblocks = length >> 2;

        // body
        for (int i = 0; i < nblocks; i++) {
            int blockStart = i << 2;

            // Little-endian. The top byte needs no mask because the shift by 24 drops its sign
            // extension.
            int k = (data[offset + blockStart] & 0xff)
                    | ((data[offset + blockStart + 1] & 0xff) << 8)
                    | ((data[offset + blockStart + 2] & 0xff) << 16)
                    | (data[offset + blockStart + 3]  << 24);

            // mix functions
            k *= MIX_CONSTANT_1;
            k = Integer.rotateLeft(k, 15);
            k *= MIX_CONSTANT_2;
            hash ^= k;
            hash = Integer.rotateLeft(hash, 13) * 5 + 0xe6546b64;
        }

        // tail
        int idx = nblocks << 2;
        long k1 = 0;
        // Cases fall through on purpose, so a 3-byte tail collects all three bytes. A 0-byte tail
        // skips mixing.
        switch (length - idx) {
            case 3:
                k1 ^= (data[offset + idx + 2] & 0xff) << 16;
            case 2:
                k1 ^= (data[offset + idx + 1] & 0xff) << 8;
            case 1:
                k1 ^= data[offset + idx] & 0xff;

                // mix functions
                k1 *= MIX_CONSTANT_1;
                k1 = Integer.rotateLeft((int) k1, 15);
                k1 *= MIX_CONSTANT_2;
                hash ^= k1;
        }

        // finalization
        hash ^= length;
        hash ^= (hash >>> 16);
        hash *= 0x85ebca6b;
        hash ^= (hash >>> 13);
        hash *= 0xc2b2ae35;
        hash ^= (hash >>> 16);
        return hash;
    }
}
