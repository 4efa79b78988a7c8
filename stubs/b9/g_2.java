// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package b9;

import k3.l_2;

/** Ad load callback: j on failure, k with the loaded ad. */
public abstract class g_2 {
    public abstract void j(l_2 loadAdError);

    public abstract void k(Object ad);
}
