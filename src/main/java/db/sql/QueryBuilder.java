package db.sql;

import java.util.regex.Pattern;

/**
 * Builds an SQL statement by appending its parts. The append methods return the builder cast to
 * the given builder type.
 *
 * @param <QueryClass> The builder type returned by the append methods.
 */
@SuppressWarnings("unchecked")
public final class QueryBuilder<QueryClass extends QueryBuilder> implements SqlStatement {

  /**
   * The pattern to test if an identifier contains a quoted part ( surrounded by `` ).
   */
  public static final Pattern QUOTED_IDENTIFIER = Pattern.compile("`.*`");
  /**
   * Holds the SQL text. Every append method writes here in call order.
   */
  public StringBuilder builder = new StringBuilder();

  public QueryBuilder() {
  }

  /** Starts a select statement of the given columns, e.g. "*" gives "SELECT *". */
  public QueryBuilder(Object columns) {
    append("SELECT ");
    append(columns);
  }

  /**
   * Quotes an identifier such as a table or column in backticks. An identifier that already
   * contains a quoted part is returned unchanged. A qualified identifier in the form
   * {@code catalog.table} is converted to {@code `catalog`.`table`}.
   * @param identifier The identifier such as a table name or column name.
   * @return Returns the quoted identifier, or the unmodified identifier if it was already quoted or null.
   */
  public static String quoteIdentifier(String identifier) {
    if (identifier != null && !QUOTED_IDENTIFIER.matcher(identifier).find()) {
      // For example, db.users becomes `db`.`users`. Any two backticks, as in a`b`, count as quoted
      // and skip this, but a single backtick does not.
      identifier = '`' + identifier.replace(".", "`.`") + '`';
    }
    return identifier;
  }

  /**
   * Removes all backticks from an identifier that contains a quoted part.
   * @param identifier The identifier such as a table name or column name.
   * @return Returns the identifier without quotes.
   */
  public static String unquoteIdentifier(String identifier) {
    if (identifier != null && QUOTED_IDENTIFIER.matcher(identifier).find()) {
      // Every backtick is removed, including ones inside a name.
      identifier = identifier.replace("`", "");
    }
    return identifier;
  }

  /**
   * Puts the delimiter between items only, never at the ends. An empty iterable gives an empty
   * string, and null items appear as "null".
   */
  public static String join(CharSequence delimeter, Iterable iterable) {
    StringBuilder builder = new StringBuilder();
    boolean first = true;
    for (Object object : iterable) {
      if (first) {
        first = false;
      } else {
        builder.append(delimeter);
      }
      builder.append(object);
    }
    return builder.toString();
  }

  public final QueryClass append(Object s) {
    this.builder.append(s);
    // This cast is unchecked, so QueryClass must be the builder's own type or callers fail when
    // they use the result.
    return (QueryClass) this;
  }

  public final QueryClass appendKeyValue(String key, String value) {
    // A null or empty value skips both the key and the value; a null key writes only the value.
    if (value == null || value.length() <= 0) {
      return (QueryClass) this;
    }
    if (key != null) append(key);
    // For example, key WHERE and value a=1 give "WHERE a=1 ", with a trailing space.
    return appendSpaced(value);
  }

  public final QueryClass appendSpace() {
    builder.append(" ");
    return (QueryClass) this;
  }

  public final QueryClass appendSpaced(Object s) {
    appendSpace();
    builder.append(s);
    return appendSpace();
  }

  @Override
  public final String toSql() {
    return builder.toString();
  }

  @Override
  public final String toString() {
    return toSql();
  }
}
