package media;

/** The name PhotosFragment builds a QuerySpec under. */
public final class Query extends QuerySpec {
    public Query(Builder builder) {
        super(builder);
    }
}
