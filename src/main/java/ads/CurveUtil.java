package ads;

import java.math.BigInteger;

/** Curve25519 pieces of the X25519 ladder (Tink's Curve25519, package-private there). */
public final class CurveUtil {

    /**
     * Public keys X25519 refuses, 32 bytes little-endian: 0 and 1, the two points of order 8, and
     * p - 1, p, p + 1 for p = 2^255 - 19 (small order, or 0 and 1 written a second way).
     */
    public static final byte[][] BANNED_PUBLIC_KEYS = new byte[7][];

    static {
        BigInteger p = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
        BigInteger[] values = {
            BigInteger.ZERO,
            BigInteger.ONE,
            new BigInteger("325606250916557431795983626356110631294008115727848805560023387167927233504"),
            new BigInteger("39382357235489614581723060781553021112529911719440698176882885853963445705823"),
            p.subtract(BigInteger.ONE),
            p,
            p.add(BigInteger.ONE)
        };
        for (int k = 0; k < values.length; k++) {
            byte[] bigEndian = values[k].toByteArray();
            byte[] key = new byte[32];
            for (int i = 0; i < 32 && i < bigEndian.length; i++) {
                key[i] = bigEndian[bigEndian.length - 1 - i];
            }
            BANNED_PUBLIC_KEYS[k] = key;
        }
    }

    /** Swaps the first ten limbs of a and b when swap is 1, leaves them when 0, without a branch. */
    public static void conditionalSwap(long[] a, long[] b, int swap) {
        long mask = -swap;
        for (int i = 0; i < 10; i++) {
            long x = mask & (a[i] ^ b[i]);
            a[i] ^= x;
            b[i] ^= x;
        }
    }
}
