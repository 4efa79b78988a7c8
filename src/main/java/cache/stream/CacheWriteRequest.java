package cache.stream;

/**
 * A cache entry being written (OkHttp's internal CacheRequest); DiskCache.EntryRequest is the one
 * kind.
 */
public interface CacheWriteRequest {
}
