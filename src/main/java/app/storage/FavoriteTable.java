/*
 * Maps Favorite objects to the SQLite table `Favorite`. It gives the persistence layer SQL to
 * create the table and to insert, update and delete rows, and binds each model field to the
 * matching positional parameter. Rows are identified by id: the existence check, the primary
 * condition, update and delete all match on it, and loadFromCursor fills an instance that
 * newInstance supplies. The partial insert leaves id for SQLite to assign, and
 * setAutoIncrementingId writes the new value back to the model.
 */
package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import query.ConditionSet;
import sqlite.BoundStatement;

public final class FavoriteTable extends orm.RecordAdapter {

    public FavoriteTable(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Typed column handles used to build conditions; ALL_PROPERTIES lists them in table column
     * order.
     */
    public static final columns.TypedColumn<Integer> ID_PROPERTY = new columns.TypedColumn<>("id");

    public static final columns.TypedColumn<String> PATH_PROPERTY = new columns.TypedColumn<>("path");

    public static final IProperty[] ALL_PROPERTIES = {
            ID_PROPERTY, PATH_PROPERTY
    };

    @Override
    @NonNull
    public final Class<Favorite> getModelClass() {
        return Favorite.class;
    }

    @Override
    public final boolean exists(@NonNull Object model, @NonNull dbaccess.DatabaseHandle wrapper) {
        final Favorite favorite = (Favorite) model;
        // An id of 0 or less is reported as absent without a query. Otherwise it runs a SELECT
        // filtered on the id condition and returns whether any row matches.
        return favorite.id > 0 && new Where<>(new From<>(sql.Queries.select(), Favorite.class),
                new SQLOperator[]{getPrimaryConditionClause(favorite)}).hasResults(wrapper);
    }

    /**
     * Builds the single condition id = model.id that identifies this model's row.
     */
    public final ConditionSet getPrimaryConditionClause(@NonNull Favorite model) {
        final ConditionSet conditionClause = new ConditionSet();
        conditionClause.and(ID_PROPERTY.equalTo(model.id));
        return conditionClause;
    }

    @Override
    @NonNull
    public final ConditionSet getPrimaryConditionClause(@NonNull Object model) {
        // This untyped overload for the base class casts first, so any other model type throws
        // ClassCastException.
        return getPrimaryConditionClause((Favorite) model);
    }

    @Override
    @NonNull
    public final String getInsertSql() {
        return "INSERT INTO `Favorite`(`id`,`path`) VALUES (?,?)";
    }

    @Override
    public final void bindToInsertStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        final Favorite favorite = (Favorite) model;
        // Indexes follow the placeholder order of getInsertSql: 1 is id and 2 is path.
        statement.bindNumber(1, favorite.id);
        statement.bindString(2, favorite.path);
    }

    @Override
    public final void bindToUpdateStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        final Favorite favorite = (Favorite) model;
        // Indexes 1 and 2 fill the SET list and index 3 the WHERE clause, so the row is matched by
        // the same id it is set to.
        statement.bindNumber(1, favorite.id);
        statement.bindString(2, favorite.path);
        statement.bindNumber(3, favorite.id);
    }

    @Override
    public final void bindToDeleteStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        statement.bindNumber(1, ((Favorite) model).id);
    }

    @Override
    public final void loadFromCursor(@NonNull dbaccess.RowCursor cursor,
                                     @NonNull Object model) {
        final Favorite favorite = (Favorite) model;
        // The id is read through the cursor's id accessor, not by column name.
        favorite.id = cursor.getIdValue();
        favorite.path = cursor.readString("path");
    }

    @Override
    public final void bindToPartialInsertStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        // Binds only path at index 1, the single placeholder in getPartialInsertSql.
        statement.bindString(1, ((Favorite) model).path);
    }

    @Override
    @NonNull
    public final String getPartialInsertSql() {
        return "INSERT INTO `Favorite`(`path`) VALUES (?)";
    }

    @Override
    @NonNull
    public final String getUpdateSql() {
        return "UPDATE `Favorite` SET `id`=?,`path`=? WHERE `id`=?";
    }

    @Override
    @NonNull
    public final String getDeleteSql() {
        return "DELETE FROM `Favorite` WHERE `id`=?";
    }

    @Override
    @NonNull
    public final String getCreationSql() {
        // IF NOT EXISTS lets creation run repeatedly. AUTOINCREMENT makes SQLite choose ids that
        // are not reused after rows are deleted.
        return "CREATE TABLE IF NOT EXISTS `Favorite`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT)";
    }

    @Override
    @Nullable
    public final Number getAutoIncrementingId(@NonNull Object model) {
        return ((Favorite) model).id;
    }

    @Override
    @NonNull
    public final String getTableName() {
        return "`Favorite`";
    }

    /**
     * Stores the id SQLite assigned, narrowed to int, on the model.
     */
    @Override
    public final void setAutoIncrementingId(@NonNull Object model,
                                            @NonNull Number number) {
        ((Favorite) model).id = number.intValue();
    }

    @NonNull
    @Override
    public final Object newInstance() {
        return new Favorite();
    }

    @Override
    public final cache.RecordCache<Favorite> createModelCache() {
        // Returns a new cache object on each call.
        return new cache.SimpleRecordCache<>();
    }
}
