package unnamed;

/** Turns an input into a future of the output. */
public interface Continuation<A, B> {
    FutureResult<B> apply(A input);
}
