/*
 * Maps VaultEntry objects to the SQLite table `Vault`, which stores a from path and a to path
 * under an integer id. It gives the persistence layer SQL to create the table and to insert,
 * update and delete rows, and binds each entry's fields to positional parameters in the order
 * those statements name them. Rows are identified by id throughout. An entry without one is
 * written by the partial insert, and setAutoIncrementingId puts SQLite's assigned id back on the
 * model.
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

public final class VaultTable extends orm.RecordAdapter {

    public VaultTable(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Typed column handles for building conditions on id and from.
     */
    public static final columns.TypedColumn<Integer> ID_PROPERTY = new columns.TypedColumn<>("id");

    public static final columns.TypedColumn<String> FROM_PROPERTY = new columns.TypedColumn<>("from");

    /**
     * The to column appears only here, not as its own constant; the order matches the table's
     * columns.
     */
    public static final IProperty[] ALL_PROPERTIES = {
            ID_PROPERTY, FROM_PROPERTY, new columns.TypedColumn<>("to")
    };

    @Override
    @NonNull
    public final Class<VaultEntry> getModelClass() {
        return VaultEntry.class;
    }

    @Override
    public final boolean exists(@NonNull Object model, @NonNull dbaccess.DatabaseHandle wrapper) {
        final VaultEntry entry = (VaultEntry) model;
        // An id of 0 or less is reported as absent without touching the database. Otherwise a
        // SELECT on the id condition decides.
        return entry.id > 0 && new Where<>(new From<>(sql.Queries.select(), VaultEntry.class),
                new SQLOperator[]{getPrimaryConditionClause(entry)}).hasResults(wrapper);
    }

    /**
     * The row is identified by id = model.id only; the paths are not compared.
     */
    public final ConditionSet getPrimaryConditionClause(@NonNull VaultEntry model) {
        final ConditionSet conditionClause = new ConditionSet();
        conditionClause.and(ID_PROPERTY.equalTo(model.id));
        return conditionClause;
    }

    @Override
    @NonNull
    public final ConditionSet getPrimaryConditionClause(@NonNull Object model) {
        // Untyped overload for the base class; any other model type fails the cast.
        return getPrimaryConditionClause((VaultEntry) model);
    }

    @Override
    @NonNull
    public final String getInsertSql() {
        // from and to are SQL keywords, which is why the column names are backquoted here and in
        // the other statements.
        return "INSERT INTO `Vault`(`id`,`from`,`to`) VALUES (?,?,?)";
    }

    @Override
    public final void bindToInsertStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        final VaultEntry entry = (VaultEntry) model;
        // Parameters 1 to 3 are id, from and to, matching the column list of getInsertSql.
        statement.bindNumber(1, entry.id);
        statement.bindString(2, entry.from);
        statement.bindString(3, entry.to);
    }

    @Override
    public final void bindToUpdateStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        final VaultEntry entry = (VaultEntry) model;
        // Indexes 1 to 3 fill the SET list and index 4 the WHERE clause, so the row is located by
        // the same id it receives.
        statement.bindNumber(1, entry.id);
        statement.bindString(2, entry.from);
        statement.bindString(3, entry.to);
        statement.bindNumber(4, entry.id);
    }

    @Override
    public final void bindToDeleteStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        statement.bindNumber(1, ((VaultEntry) model).id);
    }

    @Override
    public final void loadFromCursor(@NonNull dbaccess.RowCursor cursor,
                                     @NonNull Object model) {
        final VaultEntry entry = (VaultEntry) model;
        // id comes from the cursor's id accessor, and both paths are read by column name.
        entry.id = cursor.getIdValue();
        entry.from = cursor.readString("from");
        entry.to = cursor.readString("to");
    }

    @Override
    public final void bindToPartialInsertStatement(@NonNull BoundStatement statement, @NonNull Object model) {
        final VaultEntry entry = (VaultEntry) model;
        // Binds from and to at indexes 1 and 2 only; SQLite chooses the id.
        statement.bindString(1, entry.from);
        statement.bindString(2, entry.to);
    }

    @Override
    @NonNull
    public final String getPartialInsertSql() {
        return "INSERT INTO `Vault`(`from`,`to`) VALUES (?,?)";
    }

    @Override
    @NonNull
    public final String getUpdateSql() {
        return "UPDATE `Vault` SET `id`=?,`from`=?,`to`=? WHERE `id`=?";
    }

    @Override
    @NonNull
    public final String getDeleteSql() {
        return "DELETE FROM `Vault` WHERE `id`=?";
    }

    @Override
    @NonNull
    public final String getCreationSql() {
        // IF NOT EXISTS makes creation repeatable. AUTOINCREMENT stops SQLite from reusing ids of
        // deleted rows.
        return "CREATE TABLE IF NOT EXISTS `Vault`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `from` TEXT, `to` TEXT)";
    }

    @Override
    @Nullable
    public final Number getAutoIncrementingId(@NonNull Object model) {
        return ((VaultEntry) model).id;
    }

    @Override
    @NonNull
    public final String getTableName() {
        return "`Vault`";
    }

    /**
     * Stores the id SQLite assigned on the entry, narrowed to int.
     */
    @Override
    public final void setAutoIncrementingId(@NonNull Object model,
                                            @NonNull Number number) {
        ((VaultEntry) model).id = number.intValue();
    }

    @NonNull
    @Override
    public final Object newInstance() {
        return new VaultEntry();
    }

    @Override
    public final cache.RecordCache<VaultEntry> createModelCache() {
        // Each call returns a new cache object.
        return new cache.SimpleRecordCache<>();
    }
}
