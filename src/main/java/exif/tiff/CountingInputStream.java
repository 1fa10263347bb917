/*
 * Wraps a stream, counts each byte it delivers or skips, and decodes 2- and 4-byte integers
 * through an 8-byte scratch buffer.
 */
package exif.tiff;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CountingInputStream extends FilterInputStream {
  /**
   * A counter for the current number of bytes read.
   */
  public int bytesRead;

  public final byte[] scratch;

  public final ByteBuffer scratchBuffer;

  public final int read() throws IOException {
    int b = in.read();
    // End of stream (-1) adds nothing to the count.
    bytesRead += (b >= 0) ? 1 : 0;
    return b;
  }

  public final int read(byte[] buffer) throws IOException {
    int n = in.read(buffer);
    bytesRead += (n >= 0) ? n : 0;
    return n;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    int n = in.read(buffer, offset, length);
    bytesRead += (n >= 0) ? n : 0;
    return n;
  }

  public final long skip(long n) throws IOException {
    long m = in.skip(n);
    // Counts only the bytes the underlying stream reports as skipped, which may be fewer than n.
    bytesRead += m;
    return m;
  }

  public CountingInputStream(InputStream ins) {
    super(ins);
    bytesRead = 0;
    scratch = new byte[8];
    // The wrapped buffer shares the scratch array and reads big-endian unless its order is
    // changed.
    scratchBuffer = ByteBuffer.wrap(scratch);
  }

  public final short readShort() throws IOException {
    // A single read returning fewer than 2 bytes throws EOFException, though those bytes stay
    // counted; e.g. bytes 0x01 0x02 decode to 258.
    if (read(scratch, 0, 2) != 2) {
      throw new EOFException();
    }
    scratchBuffer.rewind();
    return scratchBuffer.getShort();
  }

  public final int readInt() throws IOException {
    if (read(scratch, 0, 4) != 4) {
      throw new EOFException();
    }
    scratchBuffer.rewind();
    return scratchBuffer.getInt();
  }
}
