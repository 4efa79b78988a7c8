/*
 * Maps MediaType ordinals to codes: 0 to 1, 1 to 4, 2 to 2, 3 to 3, and any further ordinals to 0.
 */
package app.support;

import model.MediaType;

public final class IndexTable {
    public static final int[] lookupTable = new int[MediaType.values().length];

    static {
        lookupTable[0] = 1;
        lookupTable[2] = 2;
        lookupTable[3] = 3;
        lookupTable[1] = 4;
    }
}
