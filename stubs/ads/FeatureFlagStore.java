// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/** Holds the flag reader. */
public final class FeatureFlagStore {
    public static final FeatureFlagStore INSTANCE = new FeatureFlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public Object get(FeatureFlag flag) {
            return flag.value;
        }
    }
}
