package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler whose {@link #dispatchMessage(Message)} is fixed and routes every message through
 * {@link #dispatchMessageInternal(Message)}, which subclasses may override.
 */
public class DispatchingHandler extends Handler {
  public DispatchingHandler() {}

  public DispatchingHandler(Looper looper) {
    super(looper);
  }

  public DispatchingHandler(Looper looper, Callback callback) {
    super(looper, callback);
  }

  public void dispatchMessageInternal(Message msg) {
    super.dispatchMessage(msg);
  }

  /**
   * Final, so every message passes through dispatchMessageInternal. Override that instead; by
   * default it keeps Handler's usual routing.
   */
  @Override
  public final void dispatchMessage(Message msg) {
    dispatchMessageInternal(msg);
  }
}
