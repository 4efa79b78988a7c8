package db.sql;

/** A SQL statement. */
public interface SqlStatement {

	/**
	 * Returns the SQL statement created by this builder.
	 */
	String toSql();
}
