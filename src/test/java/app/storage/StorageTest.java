package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sqlproperty.ColumnProperty;
import sqlquery.Condition;
import sqlquery.SelectOneQuery;
import sqlquery.SelectQuery;
import sqlquery.Selection;

// App.onCreate registers the tables.
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    // The lookup of SingleMediaActivity.updateFavoriteIcon and SingleMediaFavoriteTask.
    private static Favorite favoriteOf(String path) {
        n6.e<Favorite> from = new n6.e<>(new n6.l_2(new o6.a_2[0]), Favorite.class);
        return (Favorite) new n6.m_2<>(from, new n6.k_2[]{FavoriteTable.PATH_PROPERTY.a(path)}).c();
    }

    @Test
    public void markingAFavoriteStoresItsRowAndUnmarkingDeletesIt() {
        Favorite favorite = new Favorite();
        favorite.path = "/sdcard/DCIM/a'b.jpg";
        favorite.a();
        Favorite found = favoriteOf("/sdcard/DCIM/a'b.jpg");
        assertEquals(favorite.id, found.id);
        assertEquals("/sdcard/DCIM/a'b.jpg", found.path);
        assertNull(favoriteOf("/sdcard/DCIM/other.jpg"));

        found.b();
        assertNull(favoriteOf("/sdcard/DCIM/a'b.jpg"));
        assertEquals(0, found.id);
    }

    @Test
    public void savingAStoredRowUpdatesIt() {
        Favorite favorite = new Favorite();
        favorite.path = "/a.jpg";
        favorite.a();
        favorite.path = "/b.jpg";
        favorite.a();
        assertEquals(1, loadFavorites().size());
        assertEquals(favorite.id, favoriteOf("/b.jpg").id);
    }

    // FavoriteActivity.LoadFavoritesTask.doInBackground's query.
    private static List loadFavorites() {
        n6.e from = new n6.e<>(new n6.l_2(new o6.a_2[0]), Favorite.class);
        String query = from.h();
        s6.c_2 queryHandler = from.b();
        if (queryHandler.b == null) {
            queryHandler.b = new q6.a_2<>(queryHandler.b());
        }
        return (List) queryHandler.b.e(query);
    }

    @Test
    public void favoritesLoadListsEveryStoredPath() {
        for (String path : new String[]{"/x.jpg", "/y.mp4"}) {
            Favorite favorite = new Favorite();
            favorite.path = path;
            favorite.a();
        }
        List favorites = loadFavorites();
        assertEquals(2, favorites.size());
        assertEquals("/x.jpg", ((Favorite) favorites.get(0)).path);
        assertEquals("/y.mp4", ((Favorite) favorites.get(1)).path);
    }

    @Test
    public void deleteMediaActionFindsAndDeletesTheTrashOrVaultRow() {
        new TrashEntry("/bin/a.jpg", "/DCIM/a.jpg").a();
        VaultEntry vault = new VaultEntry("/vault/b.jpg", "/DCIM/b.jpg");
        vault.a();
        assertNotEquals(0, vault.id);

        SelectQuery trashQuery = new SelectQuery<>(new Selection(new ColumnProperty[0]), TrashEntry.class);
        TrashEntry trash = (TrashEntry) new SelectOneQuery<>(trashQuery,
                new Condition[]{TrashTable.FROM_PROPERTY.equalTo("/bin/a.jpg")}).fetchOne();
        assertEquals("/DCIM/a.jpg", trash.to);
        trash.delete();
        assertNull(new SelectOneQuery<>(trashQuery, new Condition[]{TrashTable.FROM_PROPERTY.equalTo("/bin/a.jpg")}).fetchOne());

        SelectQuery vaultQuery = new SelectQuery<>(new Selection(new ColumnProperty[0]), VaultEntry.class);
        Condition[] byPath = {VaultTable.FROM_PROPERTY.equalTo("/vault/b.jpg")};
        ((VaultEntry) new SelectOneQuery<>(vaultQuery, byPath).fetchOne()).delete();
        assertNull(new SelectOneQuery<>(vaultQuery, byPath).fetchOne());
    }
}
