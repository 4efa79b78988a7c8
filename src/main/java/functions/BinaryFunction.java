package functions;

/** A function of two arguments (Kotlin's Function2), such as a suspend lambda with a receiver. */
public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
