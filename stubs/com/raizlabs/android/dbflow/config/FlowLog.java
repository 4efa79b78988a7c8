// Stand-in for DBFlow's FlowLog (DBFlow is not served by any registry): writes to android.util.Log.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public final class FlowLog {

    /** In the order of android.util.Log's priorities, VERBOSE (2) to ASSERT (7). */
    public enum Level { V, D, I, W, E, WTF }

    public static void log(Level level, String message, Throwable error) {
        Log.println(level.ordinal() + Log.VERBOSE, "FlowLog",
                error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }
}
