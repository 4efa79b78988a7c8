package ads;

/** Kotlin's Result: a resumed value, or a Failure holding the exception. */
public final class Results {

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }
}
