/*
 * Wraps an untyped delegate object and calls its methods by reflection to initialise it, read its
 * version, close it, record touch events and collect signal bytes. Each getSignals variant fills a
 * parameter map from the params provider with context, view and activity entries. It then collects
 * bytes from the delegate and returns them wrapped in a Base64-encoded SignalEnvelope. Delegate
 * calls are synchronized on the wrapper. Failures either become GuardExceptions carrying numeric
 * codes or, during signal collection, are logged with their timing and produce null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** A wrapper for a delegate implementation of GuardClient.  */
public final class SignalDelegateWrapper implements GuardClient {
  public final Object delegate;
  public final GuardRequest config;
  public final MapParamsProvider paramBuilder;
  public final EventLogger metrics;

  public SignalDelegateWrapper(
      Object delegate,
      GuardRequest config,
      MapParamsProvider paramBuilder,
      EventLogger metrics) {
    this.delegate = delegate;
    this.config = config;
    this.paramBuilder = paramBuilder;
    this.metrics = metrics;
  }

  public synchronized boolean init() throws GuardException {
    try {
      // getDeclaredMethod finds only methods declared on the delegate's own class, not inherited
      // ones. Any lookup, invocation or unboxing failure, including an exception thrown by the
      // method, becomes a GuardException.
      Method init = delegate.getClass().getDeclaredMethod("init");
      return (boolean) init.invoke(delegate);
    } catch (Exception e) {
      throw new GuardException(2001 , e);
    }
  }
  
  public synchronized int getVersion() throws GuardException {
    try {
      Method getVersion = delegate.getClass().getDeclaredMethod("");
      return (int) getVersion.invoke(delegate);
    } catch (Exception e) {
      throw new GuardException(2006 , e);
    }
  }

  public synchronized void closeDelegate() throws GuardException {
    try {
      // The timing covers both the method lookup and the close call, and it is logged only on
      // success, because a failure jumps straight to the catch.
      long start = System.currentTimeMillis();
      Method closeDelegate = delegate.getClass().getDeclaredMethod("close");
      closeDelegate.invoke(delegate);
      long delay = System.currentTimeMillis() - start;
      metrics.logTiming( 3001 , delay);
    } catch (Exception e) {
      throw new GuardException( 2003 , e);
    }
  }

  @Override
  public synchronized String getSignals(Context context,
      String uriString) {
    Map<String, Object> params = paramBuilder.getExtras();
    params.put( "" , "");
    params.put( "ctx" , context);
    params.put( "" , null);

    // No session info is passed, and a null from collectSignals makes this method return null as
    // well.
    byte[] signals = collectSignals(null , params);
    return encodeBase64(signals);
  }
  
  @Override
  public synchronized String getSignalsForView(Context context , String str, View view , Activity activity) {
    // This variant starts from getParams rather than getExtras and adds the view and activity
    // under "view" and "act".
    Map<String, Object> params = paramBuilder.getParams();
    params.put( "" , "");
    params.put( "ctx" , context);
    params.put( "" , null);
    params.put( "view" , view);
    params.put( "act" , activity);

    byte[] signals = collectSignals(null , params);
    return encodeBase64(signals);
  }
  
  @Override
  public synchronized String getSignalsWithExtra(Context context ,
                                                  String str,
                                                  String  extraStr ,
                                                  View view,
                                                  Activity activity) {
    // Same as getSignalsForView, except that it starts from getHeaders and also carries extraStr.
    Map<String, Object> params = paramBuilder.getHeaders();
    params.put( "" , "");
    params.put( "ctx" , context);
    params.put( "" , extraStr);
    params.put( "" , null);
    params.put( "view" , view);
    params.put( "act" , activity);
    byte[] signals = collectSignals(null , params);
    return encodeBase64(signals);
  }

  @Override
  public synchronized void recordTouchEvent(String original, MotionEvent event)
      throws GuardException {
    try {
      // The timing is logged under its own code, and only when the delegate call succeeds; errors
      // become a GuardException with a separate code.
      long start = System.currentTimeMillis();
      Map<String , Object> params = new HashMap<>();

      params.put( "" , null);
      params.put( "" , event);
      
      // Despite the variable name, this looks up a method that takes a single Map, not close.
      Method closeDelegate = delegate.getClass().getDeclaredMethod("" , Map.class);
      closeDelegate.invoke(delegate, params);
      
      long delay = System.currentTimeMillis() - start;
      metrics.logTiming( 3003 , delay);
    } catch (Exception e) {
      throw new GuardException(2005 , e);
    }
  }

  /**
   * Null signals are passed through as null, so a failed collection stays visible to callers.
   */
  public static String encodeBase64(byte[] signals) {
    if (signals == null) {
      return null;
    }
    // The raw bytes are wrapped in an envelope tagged with type DG before encoding.
    SignalEnvelope.Builder sig = SignalEnvelope.newBuilder();
    sig.setType(SignalType.DG);
    sig.setPayload(ByteString.copyFrom(signals));
    // The flags 11 = URL_SAFE (8) + NO_WRAP (2) + NO_PADDING (1), which gives a single-line,
    // URL-safe string with no "=" padding.
    String sigStr = Base64.encodeToString(sig.build().toByteArray(), 11);
    return sigStr;
  }

  public synchronized byte[] collectSignals(Map<String, String> sessionInfo,
      Map<String, Object> params) {
    long start = System.currentTimeMillis();
    try {
      // The delegate always receives null as its first map, whatever sessionInfo holds.
      Method getSignals = delegate.getClass().getDeclaredMethod("" , Map.class, Map.class);
      return (byte[]) getSignals.invoke(delegate , null , params);
    } catch (Exception e) {
      long delay = System.currentTimeMillis() - start;
      // Errors are logged under code 2007 with the elapsed time and then swallowed, so callers see
      // only a null result; a successful call logs no timing.
      metrics.logError( 2007 , delay, e); 
    }
    return null;
  }
  
  public final GuardRequest getConfig() {
    return config;
  }
}
