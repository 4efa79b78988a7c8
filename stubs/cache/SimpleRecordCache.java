// Stand-in for DBFlow's SimpleMapCache (DBFlow is not served by any registry); see RecordCache.
package cache;

public class SimpleRecordCache<T> implements RecordCache<T> {
}
