// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r3;

import r4.vp;

/** Holds the flag reader. */
public final class o_2 {
    public static final o_2 d = new o_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(vp flag) {
            return flag.a;
        }
    }
}
