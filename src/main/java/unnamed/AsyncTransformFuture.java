/*
 * Future transformation step whose function returns another future rather than a plain value.
 * transform applies the continuation to the input and rejects a null result. setResult then chains
 * this future to the returned one, so its completion follows that future.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public final class AsyncTransformFuture<I, O> extends TransformFuture {
  public AsyncTransformFuture(
      FutureResult<? extends I> input, Continuation<? super I, ? extends O> function) {
    super(input, function);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object transform(Object function, Object input) throws RemoteException, IOException,
          JSONException,
          AdRequestException,
          AdResponseException,
          AdRendererException,
          AdConfigException,
          AdParseException,
          AdTaskException {
    Continuation fun = (Continuation) function;
    FutureResult outputFuture = fun.apply(input);
    // A null return is treated as a programming error, and the message suggests returning an
    // immediate null future instead.
    Checks.checkNotNull(
        outputFuture,
        "AsyncFunction.apply returned null instead of a Future. "
            + "Did you mean to return immediateFuture(null)? %s",
        fun);
    return outputFuture;
  }

  @Override
  public final void setResult(Object result) {
    // This cast depends on transform always producing a FutureResult.
    setFuture((FutureResult) result);
  }
}
