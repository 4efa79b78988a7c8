/*
 * Built from a Builder whose fields are read once in the constructor; projection is the builder's
 * own array, not a copy, and type is set only afterwards.
 */
package media;

import android.net.Uri;

import java.util.Arrays;

import model.MediaType;

/**
 * A MediaStore query: selection arguments are turned to strings, as the resolver takes them.
 */
public class QuerySpec {
    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;
    public final boolean ascending;
    /**
     * Defaults to ALL; the builder has no field for it.
     */
    public MediaType type = MediaType.ALL;

    public QuerySpec(Builder builder) {
        uri = builder.uri;
        projection = builder.projection;
        selection = builder.selection;
        // Null stays null; otherwise each argument goes through String.valueOf, so 5 becomes "5"
        // and a null element becomes "null".
        selectionArgs = builder.selectionArgs == null ? null : (String[])
                Arrays.stream(builder.selectionArgs).map(String::valueOf).toArray(StringArrayFactory.INSTANCE);
        sortOrder = builder.sortOrder;
        ascending = builder.ascending;
    }

    public static final class Builder {
        public Uri uri;
        public String[] projection;
        public String sortOrder;
        public boolean ascending;
        public String selection;
        public Object[] selectionArgs;
    }
}
