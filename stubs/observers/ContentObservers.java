// Stand-in for DBFlow's FlowContentObserver count (DBFlow is not served by any registry). The app
// registers no observer, so it stays 0.
package observers;

import java.util.concurrent.atomic.AtomicInteger;

public final class ContentObservers {

    public static final AtomicInteger REGISTERED_COUNT = new AtomicInteger();
}
