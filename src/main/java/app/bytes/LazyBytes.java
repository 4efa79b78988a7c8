/*
 * Computes a byte array on demand and caches it behind a weak reference, so the garbage collector
 * may drop it and the next getBytes call recomputes it.
 */
package app.bytes;

import java.lang.ref.WeakReference;

public abstract class LazyBytes extends ByteSource {
  public static final WeakReference<byte[]> EMPTY_CACHE = new WeakReference<>(null);

  public WeakReference<byte[]> cache = EMPTY_CACHE;

  public abstract byte[] computeBytes();

  public LazyBytes(byte[] bytes) {
    super(bytes);
  }

  @Override
  public final byte[] getBytes() {
    synchronized (this) {
      byte[] bytes = cache.get();
      if (bytes == null) {
        bytes = computeBytes();
        cache = new WeakReference<>(bytes);
      }
      return bytes;
    }
  }
}
