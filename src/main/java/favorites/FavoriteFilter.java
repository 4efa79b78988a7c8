/*
 * Accepts an item only if a Favorite row stores its absolute path, running one DBFlow query per
 * item.
 */
package favorites;

import app.model.MediaItem;
import app.storage.Favorite;
import app.storage.FavoriteTable;
import app.support.ItemFilter;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Keeps the items that have a Favorite row for their path.
 */
public final class FavoriteFilter implements ItemFilter {
    @Override
    public boolean accepts(MediaItem item) {
        // An empty property list selects every column; only whether any row exists is used.
        From from = new From<>(new Select(new IProperty[0]), Favorite.class);
        SQLOperator[] conditions = {FavoriteTable.PATH_PROPERTY.equalTo(item.getFile().getAbsolutePath())};
        // querySingle gives null when no row matches, which rejects the item.
        return new Where<>(from, conditions).querySingle() != null;
    }
}
