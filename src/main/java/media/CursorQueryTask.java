/*
 * Runs a content resolver query when an observable is subscribed and emits one mapped object per
 * cursor row, then completes. Query or mapping failures go to onError instead of being thrown, and
 * once a cursor exists it is closed on each path out.
 */
package media;

import android.content.ContentResolver;
import android.database.Cursor;

import mapping.CursorMapper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CursorQueryTask implements ObservableOnSubscribe<Object> {
    public final QuerySpec query;
    public final ContentResolver resolver;
    public final CursorMapper mapper;

    public CursorQueryTask(QuerySpec query, ContentResolver contentResolver, CursorMapper cursorMapper) {
        this.query = query;
        this.resolver = contentResolver;
        this.mapper = cursorMapper;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        QuerySpec spec = this.query;
        ContentResolver contentResolver = this.resolver;
        CursorMapper cursorMapper = this.mapper;
        Cursor cursor = null;
        try {
            try {
                // The sort column gets a direction suffix, so a sortOrder of date_modified with
                // ascending false becomes date_modified DESC.
                cursor = contentResolver.query(spec.uri, spec.projection, spec.selection, spec.selectionArgs, spec.sortOrder + (spec.ascending ? " ASC" : " DESC"));
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Object item = cursorMapper.fromCursor(cursor);
                        emitter.onNext(item);
                    }
                }
                // A null or empty cursor still completes, with no items emitted.
                emitter.onComplete();
                if (cursor == null) {
                    return;
                }
            } catch (Exception e) {
                emitter.onError(e);
                if (cursor == null) {
                    return;
                }
            }
            cursor.close();
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
