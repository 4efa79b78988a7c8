/*
 * Checks that QueryBuilder builds SELECT text from its pieces in call order, and checks its
 * quoting and join helpers.
 */
package db.sql;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class QueryBuilderTest {

    @Test
    public void buildsTheSqlTextItIsGiven() {
        QueryBuilder query = new QueryBuilder("*")
                .appendSpaced("FROM")
                .append(QueryBuilder.quoteIdentifier("db.Favorite"))
                .appendKeyValue(" WHERE", "`id`=?")
                .appendKeyValue(null, "LIMIT 1");
        // The builder's spacing must match exactly, including the double space after the null key
        // and the trailing space.
        assertEquals("SELECT * FROM `db`.`Favorite` WHERE `id`=?  LIMIT 1 ", query.toSql());
        assertEquals("Favorite", QueryBuilder.unquoteIdentifier("`Favorite`"));
        assertEquals("a, b", QueryBuilder.join(", ", Arrays.asList("a", "b")));
    }
}
