package ads;

import com.google.crypto.tink.subtle.Random;

/** Tink's secure random bytes, as bundled with the ads SDK. */
public final class Randomness {
    public static byte[] randomBytes(int size) {
        return Random.randBytes(size);
    }
}
