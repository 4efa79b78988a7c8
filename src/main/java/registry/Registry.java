package registry;

import dispatch.ConfigBackend;
import dispatch.ExecutorBackend;
import dispatch.InlineBackend;
import dispatch.LoggerBackend;
import dispatch.ThreadBackend;
import hooks.DispatcherHooks;
import reactive.Dispatcher;

import java.util.concurrent.Callable;

public final class Registry {
    /**
     * Assigned once in the static block below to the dispatcher built from ExecutorProvider.
     */
    public static final Dispatcher dispatcher;

    /**
     * Each holder creates its backend on first access, when its provider's call first runs. Later
     * calls return the same instance.
     */
    public static final class ConfigHolder {
        public static final ConfigBackend INSTANCE = new ConfigBackend();
    }

    public static final class ConfigProvider implements Callable {
        @Override
        public final Object call() {
            return ConfigHolder.INSTANCE;
        }
    }

    public static final class ExecutorHolder {
        public static final ExecutorBackend INSTANCE = new ExecutorBackend();
    }

    public static final class ExecutorProvider implements Callable {
        @Override
        public final Object call() {
            return ExecutorHolder.INSTANCE;
        }
    }

    public static final class LoggerHolder {
        public static final LoggerBackend INSTANCE = new LoggerBackend();
    }

    public static final class LoggerProvider implements Callable {
        @Override
        public final Object call() {
            return LoggerHolder.INSTANCE;
        }
    }

    public static final class ThreadHolder {
        public static final ThreadBackend INSTANCE = new ThreadBackend();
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
        DispatcherHooks.create(new LoggerProvider());
        DispatcherHooks.create(new ConfigProvider());
        Dispatcher executorDispatcher = DispatcherHooks.create(new ExecutorProvider());
        // reading the shared instance makes sure the inline backend is initialised
        InlineBackend inlineFirst = InlineBackend.INSTANCE;
        InlineBackend inlineSecond = InlineBackend.INSTANCE;
        DispatcherHooks.create(new ThreadProvider());
        dispatcher = executorDispatcher;
    }
}
