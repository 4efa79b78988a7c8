// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/** The value a provider gives when nothing else is set. */
public final class DefaultValue {
}
