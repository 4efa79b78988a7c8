/*
 * Gives the superclass a 25-byte prefix copy, zero-padded when shorter, while getBytes returns the
 * whole array.
 */
package app.bytes;

import java.util.Arrays;

public final class TruncatedBytes extends ByteSource {
  public final byte[] bytes;

  public TruncatedBytes(byte[] bytes) {
    super(Arrays.copyOfRange(bytes, 0, 25));
    this.bytes = bytes;
  }

  @Override public byte[] getBytes() { return bytes; }
}
