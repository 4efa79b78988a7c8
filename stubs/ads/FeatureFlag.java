// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/** A feature flag with its value. */
public final class FeatureFlag {
    public final Boolean value;

    public FeatureFlag(boolean value) {
        this.value = value;
    }
}
