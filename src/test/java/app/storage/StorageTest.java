/*
 * Exercises the favorite, trash and vault tables through DBFlow queries built by hand, the way the
 * app's activities and tasks build them. save inserts or updates a row, querySingle looks one row
 * up by a column, and delete removes it. Each test saves its own rows and then reads them back, so
 * the assertions rely on the row ids and the insertion order that saving assigns.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;

import queries.Condition;

// App.onCreate registers the tables.
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    // The lookup of SingleMediaActivity.updateFavoriteIcon and SingleMediaFavoriteTask.
    private static Favorite favoriteOf(String path) {
        // An empty property array selects every column, so the row that is found comes back as a
        // fully loaded Favorite.
        From<Favorite> from = new From<>(new Select(new IProperty[0]), Favorite.class);
        return (Favorite) new Where<>(from, new SQLOperator[]{FavoriteTable.PATH_PROPERTY.equalTo(path)}).querySingle();
    }

    @Test
    public void markingAFavoriteStoresItsRowAndUnmarkingDeletesIt() {
        Favorite favorite = new Favorite();
        // The apostrophe checks that a quote inside the path survives both the save and the
        // equality lookup.
        favorite.path = "/sdcard/DCIM/a'b.jpg";
        favorite.save();
        Favorite found = favoriteOf("/sdcard/DCIM/a'b.jpg");
        assertEquals(favorite.id, found.id);
        assertEquals("/sdcard/DCIM/a'b.jpg", found.path);
        // A path with no stored row gives null from querySingle rather than an exception.
        assertNull(favoriteOf("/sdcard/DCIM/other.jpg"));

        found.delete();
        assertNull(favoriteOf("/sdcard/DCIM/a'b.jpg"));
        // delete also resets the in-memory id to 0, so the object no longer looks stored.
        assertEquals(0, found.id);
    }

    @Test
    public void savingAStoredRowUpdatesIt() {
        Favorite favorite = new Favorite();
        favorite.path = "/a.jpg";
        favorite.save();
        favorite.path = "/b.jpg";
        // The second save on an object that already has an id updates its row, so the table still
        // holds one row, with the same id and the new path /b.jpg.
        favorite.save();
        assertEquals(1, loadFavorites().size());
        assertEquals(favorite.id, favoriteOf("/b.jpg").id);
    }

    // FavoriteActivity.LoadFavoritesTask.doInBackground's query.
    private static List loadFavorites() {
        From from = new From<>(new Select(new IProperty[0]), Favorite.class);
        String query = from.getQuery();
        RetrievalAdapter retrievalAdapter = from.getRetrievalAdapter();
        // The list loader is created lazily and kept on the adapter, so later loads reuse it
        // instead of building a new one.
        if (retrievalAdapter.listModelLoader == null) {
            retrievalAdapter.listModelLoader = new ListModelLoader<>(retrievalAdapter.getModelClass());
        }
        return (List) retrievalAdapter.listModelLoader.load(query);
    }

    @Test
    public void favoritesLoadListsEveryStoredPath() {
        for (String path : new String[]{"/x.jpg", "/y.mp4"}) {
            Favorite favorite = new Favorite();
            favorite.path = path;
            favorite.save();
        }
        List favorites = loadFavorites();
        assertEquals(2, favorites.size());
        // The query has no ordering clause; the assertions expect the rows in the order they were
        // saved.
        assertEquals("/x.jpg", ((Favorite) favorites.get(0)).path);
        assertEquals("/y.mp4", ((Favorite) favorites.get(1)).path);
    }

    @Test
    public void deleteMediaActionFindsAndDeletesTheTrashOrVaultRow() {
        new TrashEntry("/bin/a.jpg", "/DCIM/a.jpg").save();
        VaultEntry vault = new VaultEntry("/vault/b.jpg", "/DCIM/b.jpg");
        vault.save();
        // save fills in the generated id, so a stored vault row has a nonzero id.
        assertNotEquals(0, vault.id);

        From trashQuery = new From<>(new Select(new IProperty[0]), TrashEntry.class);
        TrashEntry trash = (TrashEntry) new Where<>(trashQuery,
                new Condition[]{TrashTable.FROM_PROPERTY.equalTo("/bin/a.jpg")}).querySingle();
        // The row is found by its from column, and to holds the constructor's second argument.
        assertEquals("/DCIM/a.jpg", trash.to);
        trash.delete();
        assertNull(new Where<>(trashQuery, new Condition[]{TrashTable.FROM_PROPERTY.equalTo("/bin/a.jpg")}).querySingle());

        From vaultQuery = new From<>(new Select(new IProperty[0]), VaultEntry.class);
        // The same condition array serves both the lookup before delete and the check after it.
        Condition[] byPath = {VaultTable.FROM_PROPERTY.equalTo("/vault/b.jpg")};
        ((VaultEntry) new Where<>(vaultQuery, byPath).querySingle()).delete();
        assertNull(new Where<>(vaultQuery, byPath).querySingle());
    }
}
