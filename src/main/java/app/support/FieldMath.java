package app.support;

/**
 * Arithmetic modulo p = 2^255 - 19 on numbers held in ten limbs of alternately 26 and 25 bits
 * (limb i starts at bit ceil(25.5 * i)); a product before reduction has 19 limbs.
 */
public final class FieldMath {
    /** First byte and bit shift of each limb within the 32 little-endian bytes. */
    public static final int[] LIMB_OFFSETS = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    public static final int[] LIMB_SHIFTS = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /** Masks of even (26-bit) and odd (25-bit) limbs. */
    public static final int[] LIMB_MASKS = {0x3ffffff, 0x1ffffff};

    public static void sum(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] + b[i];
        }
    }

    /** out = a - b. */
    public static void difference(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] - b[i];
        }
    }

    /**
     * The 19-limb product. Two odd limbs start half a bit past their sum's limb, so their product
     * counts twice.
     */
    public static void product(long[] out, long[] a, long[] b) {
        long[] t = new long[19];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                t[i + j] += a[i] * b[j] * ((i & j & 1) + 1);
            }
        }
        System.arraycopy(t, 0, out, 0, 19);
    }

    /** Limb 10 + k stands at bit 255 + the start of limb k, and 2^255 = 19 mod p. */
    public static void reduceDegree(long[] t) {
        for (int k = 18; k >= 10; k--) {
            t[k - 10] += 19 * t[k];
        }
    }

    /**
     * Carries each limb's excess into the next, the top excess back into limb 0 times 19. Needs 11
     * limbs; the 11th ends at 0.
     */
    public static void reduceCoefficients(long[] t) {
        t[10] = 0;
        for (int i = 0; i < 10; i++) {
            int bits = (i & 1) == 0 ? 26 : 25;
            long over = t[i] / (1L << bits);
            t[i] -= over << bits;
            t[i + 1] += over;
        }
        t[0] += 19 * t[10];
        t[10] = 0;
        long over = t[0] / (1L << 26);
        t[0] -= over << 26;
        t[1] += over;
    }

    /** out = a * b reduced to ten limbs; out may be a or b. */
    public static void multiply(long[] out, long[] a, long[] b) {
        long[] t = new long[19];
        product(t, a, b);
        reduceDegree(t);
        reduceCoefficients(t);
        System.arraycopy(t, 0, out, 0, 10);
    }

    public static void square(long[] out, long[] a) {
        multiply(out, a, a);
    }
}
