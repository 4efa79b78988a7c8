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
     * Assigned once in the static block below to the dispatcher built from ExecutorProvider.
     */
    public static final Scheduler dispatcher;

    /**
     * Each holder creates its backend on first access, when its provider's call first runs. Later
     * calls return the same instance.
     */
    public static final class ConfigHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    public static final class ConfigProvider implements Callable {
        @Override
        public final Object call() {
            return ConfigHolder.INSTANCE;
        }
    }

    public static final class ExecutorHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    public static final class ExecutorProvider implements Callable {
        @Override
        public final Object call() {
            return ExecutorHolder.INSTANCE;
        }
    }

    public static final class LoggerHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    public static final class LoggerProvider implements Callable {
        @Override
        public final Object call() {
            return LoggerHolder.INSTANCE;
        }
    }

    public static final class ThreadHolder {
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    public static final class ThreadProvider implements Callable {
        @Override
        public final Object call() {
            return ThreadHolder.INSTANCE;
        }
    }

    static {
        // Dispatchers are created for every backend in this order. Only the executor one is kept
        // in dispatcher, and the other results are dropped.
        RxJavaPlugins.initSingleScheduler(new LoggerProvider());
        RxJavaPlugins.initComputationScheduler(new ConfigProvider());
        Scheduler executorDispatcher = RxJavaPlugins.initIoScheduler(new ExecutorProvider());
        // reading the shared instance makes sure the inline backend is initialised
        Scheduler inlineFirst = TrampolineScheduler.instance();
        Scheduler inlineSecond = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new ThreadProvider());
        dispatcher = executorDispatcher;
    }
}
