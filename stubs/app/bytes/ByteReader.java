// Stands in for ExoPlayer's ParsableByteArray: big-endian reads from a byte array.
package app.bytes;

public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data, int flags, Object marker) {
        this.data = data;
    }

    public int readUnsignedShort() {
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }
}
