/*
 * Maps flag 1 to index 1 and flag 2 to index 0; any other flag throws.
 */
package comparators;

public final class FlagConverter {

    public static int toIndex(int flag) {
        if (flag == 1) return 1;
        if (flag == 2) return 0;
        throw null;
    }
}
