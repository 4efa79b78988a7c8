package app.bytes;

import java.util.Arrays;

/**
 * Certificate bytes (Play services' certificate holder): subclasses give the bytes, and the first
 * 25 of them make the hash code.
 */
public abstract class ByteSource {
    public final int hashCode;

    public ByteSource(byte[] first25) {
        this.hashCode = Arrays.hashCode(first25);
    }

    public abstract byte[] getBytes();

    @Override
    public int hashCode() {
        return hashCode;
    }
}
