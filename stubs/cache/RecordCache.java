// Stand-in for DBFlow's ModelCache (DBFlow is not served by any registry). The tables make one,
// but caching is never turned on, so it holds nothing.
package cache;

public interface RecordCache<T> {
}
