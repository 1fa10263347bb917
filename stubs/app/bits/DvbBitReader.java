// Stands in for ExoPlayer's ParsableBitArray: MSB-first bit reads over the first length bytes.
package app.bits;

/**
 * Reads bits most significant first; every skip, including the one after each bit read, throws
 * IllegalStateException once the position runs past the first length bytes.
 */
public final class DvbBitReader {
    public final byte[] data;
    public final int length;
    public int byteOffset;
    public int bitOffset;

    public DvbBitReader(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public int bitsLeft() {
        return (length - byteOffset) * 8 - bitOffset;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 1 | (data[byteOffset] >> (7 - bitOffset) & 1);
            skipBits(1);
        }
        return value;
    }

    public void skipBits(int count) {
        int bits = bitOffset + count;
        byteOffset += bits / 8;
        bitOffset = bits % 8;
        assertValidOffset();
    }

    public void assertValidOffset() {
        if (byteOffset < 0 || (byteOffset > length || byteOffset == length && bitOffset != 0)) {
            throw new IllegalStateException();
        }
    }
}
