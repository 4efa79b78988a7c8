package util;

public final class Ids {
    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}
