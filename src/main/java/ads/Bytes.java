package ads;

/** Tink's byte helpers, as bundled with the ads SDK. */
public final class Bytes {
    /** Compares in time that does not depend on where the arrays differ. */
    public static boolean equal(byte[] first, byte[] second) {
        return com.google.crypto.tink.subtle.Bytes.equal(first, second);
    }
}
