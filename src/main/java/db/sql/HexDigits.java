package db.sql;

/**
 * Index 0 to 15 gives the upper-case hex digit for that value.
 */
public final class HexDigits {
  /** All the possible hex digits. */
  public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
