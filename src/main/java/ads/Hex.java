package ads;

/** Tink's hex encoding, as bundled with the ads SDK. */
public final class Hex {
    public static String encode(byte[] bytes) {
        return com.google.crypto.tink.subtle.Hex.encode(bytes);
    }
}
