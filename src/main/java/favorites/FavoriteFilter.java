package favorites;

import app.model.MediaItem;
import app.storage.Favorite;
import app.storage.FavoriteTable;
import app.support.ItemFilter;

/**
 * Keeps the items that have a Favorite row for their path.
 */
public final class FavoriteFilter implements ItemFilter {
    @Override
    public boolean accepts(MediaItem item) {
        n6.e from = new n6.e<>(new n6.l_2(new o6.a_2[0]), Favorite.class);
        n6.k_2[] conditions = {FavoriteTable.PATH_PROPERTY.a(item.getFile().getAbsolutePath())};
        return new n6.m_2<>(from, conditions).c() != null;
    }
}
