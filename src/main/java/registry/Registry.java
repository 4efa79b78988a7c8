package registry;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class Registry {
    /**
     * Assigned once in the static block below to the scheduler built from IoProvider.
     */
    public static final Scheduler ioScheduler;

    /**
     * Each holder creates its scheduler on first access, when its provider's call first runs. Later
     * calls return the same instance.
     */
    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    public static final class ComputationProvider implements Callable {
        @Override
        public final Object call() {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class IoHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    public static final class IoProvider implements Callable {
        @Override
        public final Object call() {
            return IoHolder.INSTANCE;
        }
    }

    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    public static final class SingleProvider implements Callable {
        @Override
        public final Object call() {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    public static final class NewThreadProvider implements Callable {
        @Override
        public final Object call() {
            return NewThreadHolder.INSTANCE;
        }
    }

    static {
        // Schedulers are created for every holder in this order. Only the IO one is kept in
        // ioScheduler, and the other results are dropped.
        RxJavaPlugins.initSingleScheduler(new SingleProvider());
        RxJavaPlugins.initComputationScheduler(new ComputationProvider());
        Scheduler io = RxJavaPlugins.initIoScheduler(new IoProvider());
        // reading the shared instance makes sure the trampoline scheduler is initialised
        Scheduler trampolineFirst = TrampolineScheduler.instance();
        Scheduler trampolineSecond = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadProvider());
        ioScheduler = io;
    }
}
