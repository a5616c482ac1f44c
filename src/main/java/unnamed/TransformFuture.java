package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** When run, reads the input, transforms it with the function and sets the outcome. */
public abstract class TransformFuture extends FutureTask<Object> implements FutureResult<Object> {
    public final FutureResult<?> input;
    public final Continuation<?, ?> function;

    public TransformFuture(FutureResult<?> input, Continuation<?, ?> function) {
        super(() -> null);
        this.input = input;
        this.function = function;
    }

    public abstract Object transform(Object function, Object input) throws Exception;

    public abstract void setResult(Object result);

    @Override
    public void run() {
        try {
            setResult(transform(function, input.get()));
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (Exception e) {
            setException(e);
        }
    }

    /** Takes the value (or failure) of the given future as this one's. */
    public final void setFuture(FutureResult<?> future) {
        try {
            set(future.get());
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (Exception e) {
            setException(e);
        }
    }
}
