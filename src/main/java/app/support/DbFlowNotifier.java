/*
 * Posts DbFlow table-change notifications through the ContentResolver, and also offers a coroutine
 * scope factory and a dp-to-pixel conversion. notifyTableChanged makes sure the table's database
 * definition has a model notifier. While ContentObservers counts at least one registered observer,
 * it then sends a dbflow URI naming the table, the change action and the row's primary-key values.
 * getInstance lazily creates one shared instance.
 */
package app.support;

import adapters.ChangeActions;
import adapters.TableAdapter;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import coroutines.ExecutionContext;

import database.AppDatabase;

import dispatch.ContextScope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import jobs.JobHandle;
import jobs.Scope;

import app.model.MediaItem;

import notifiers.ResolverNotifier;

import observers.ContentObservers;

import queries.Condition;

import db.sql.HexDigits;

public final class DbFlowNotifier implements ItemFilter {

	public static DbFlowNotifier instance;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static DbFlowNotifier getInstance() {
		if (instance == null) {
			instance = new DbFlowNotifier();
		}
		return instance;
	}

	public static final Scope createScope(ExecutionContext context) {
		// A context without a JobHandle gets a new job (AppHelpers.newJob) added; one that already has a
		// JobHandle is used as is.
		return new ContextScope(context.get(JobHandle.Key.INSTANCE) == null ? context.plus(AppHelpers.newJob()) : context);
	}

	/**
	 * Uses the vertical density ydpi. At ydpi 320, 10 dp gives round(2.0 * 10) = 20 pixels.
	 */
	public static final int dpToPixels(int dp, Context c) {
		return Math.round(c.getResources().getDisplayMetrics().ydpi / 160 * dp);
	}

	@Override
	public boolean accepts(MediaItem item) {
		return true;
	}

	public void notifyTableChanged(Object obj, TableAdapter table, int action) {
		DatabaseDefinition definition = FlowManager.getDatabaseForTable(table.getModelClass());
		// definition.modelNotifier is filled with a ResolverNotifier on first use.
		if (definition.modelNotifier == null) {
			HashMap configs = FlowManager.getConfig().databaseConfigMap;
			definition.getAssociatedDatabaseClassFile();
			DatabaseConfig databaseConfig = (DatabaseConfig) configs.get(AppDatabase.class);
			definition.modelNotifier = new ResolverNotifier();
		}
		Objects.requireNonNull(definition.modelNotifier);
		// With no registered observers, nothing further is built or sent.
		if (ContentObservers.REGISTERED_COUNT.get() > 0) {
			ContentResolver contentResolver = FlowManager.getContext().getContentResolver();
			Class<?> modelClass = table.getModelClass();
			ArrayList conditions = table.getPrimaryConditionClause(obj).conditions;
			char[] hexDigits = HexDigits.HEX_DIGITS;
			Uri.Builder builder = new Uri.Builder().scheme("dbflow").authority("com.dbflow.authority").appendQueryParameter("tableName", FlowManager.getTableName(modelClass));
			// Action 0 adds no fragment; any other action adds the name ChangeActions gives it.
			if (action != 0) {
				builder.fragment(ChangeActions.nameOf(action));
			}
			if (conditions != null) {
				Iterator it = conditions.iterator();
				while (it.hasNext()) {
					Condition condition = (Condition) it.next();
					// Each primary-key condition becomes an encoded column=value query parameter.
					// Values are turned into text by String.valueOf, so a null value becomes
					// "null".
					builder.appendQueryParameter(Uri.encode(condition.columnName()), Uri.encode(String.valueOf(condition.value())));
				}
			}
			// No observer is excluded (null), and syncToNetwork is requested.
			contentResolver.notifyChange(builder.build(), null, true);
		}
	}
}
