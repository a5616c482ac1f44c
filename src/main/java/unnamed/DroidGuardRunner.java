/*
 * Loads a guard program's class from a dex file, instantiates it by reflection and keeps one
 * active wrapped instance. startSession drives the whole sequence: it loads the class, creates the
 * object, wraps it, runs init, checks that the version is 0 and swaps it in as the active guard.
 * Failures are logged with an error code and the elapsed milliseconds instead of being thrown.
 * Access to the active guard goes through the lock, so readers never see a half-replaced instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class DroidGuardRunner {
    /**
     * Static, so loaded classes are shared by every runner and keyed by the program key; a key
     * seen before reuses its class without reading the dex again.
     */
    public static final HashMap<String, Class<?>> classCache = new HashMap<>();
    public final Context context;
    public final EventLogger logger;
    public final MapParamsProvider config;
    public final Object lock = new Object();
    public SignalDelegateWrapper guard;

    public DroidGuardRunner(Context context, MapParamsProvider config, EventLogger logger) {
        this.context = context;
        this.config = config;
        this.logger = logger;
    }

    /**
     * A missing program fails with 4010. Class loading errors are wrapped as 2008, and only a
     * successful load is cached.
     */
    public final synchronized Class<?> loadGuardClass(GuardRequest request) throws GuardException {
        Class<?> cls = null;
        if (request.getProgram() == null)
            throw new GuardException(4010, "");

        String name = request.getProgram().getKey();

        Class<?> clazz = classCache.get(name);
        if (clazz != null)
            return clazz;

        try {
            File dir = request.getCacheDir();
            if (!dir.exists())
                dir.mkdirs();
            // The optimized-dex output goes to the request's cache directory. That directory is
            // created first if absent, and the app's class loader is used as parent.
            DexClassLoader cl = new DexClassLoader(request.getDexFile().getAbsolutePath(), dir.getAbsolutePath(), null, this.context.getClassLoader());
            clazz = cl.loadClass("com.google.ccc.abuse.droidguard.DroidGuard");
            cls = clazz;

        } catch (ClassNotFoundException | IllegalArgumentException | SecurityException e) {
            throw new GuardException(2008, e);
        }

        classCache.put(name, cls);
        return clazz;
    }

    public final void startSession(GuardRequest guardRequest) {
        long t1 = System.currentTimeMillis();
        try {
            // Create the appropriate instance.
            Class<?> guardClass = loadGuardClass(guardRequest);
            Object delegate = createInstance(guardClass, guardRequest);
            SignalDelegateWrapper wrapper = new SignalDelegateWrapper(delegate, guardRequest, this.config, this.logger);

            // The new wrapper is closed before throwing on a failed init or a nonzero version, so
            // a rejected instance never becomes the active guard.
            if (!wrapper.init()) {
                wrapper.closeDelegate();
                throw new GuardException(4000, "init failed");
            }

            int ver = wrapper.getVersion();
            if (ver != 0) {
                wrapper.closeDelegate();
                throw new GuardException(4001, "" + ver);
            }

            // The previous guard is closed inside the lock before it is replaced. A failure to
            // close it is logged with elapsed time −1 and does not stop the swap.
            synchronized (lock) {
                // Close the previous guard instance.
                if (guard != null) {
                    try {
                        guard.closeDelegate();
                    } catch (GuardException err) {
                        logger.logEventWithError(err.getErrorCode(), -1, err);
                    }
                }
                guard = wrapper;
            }

            long t2 = System.currentTimeMillis();
            // A successful start is logged as event 3000 with the milliseconds taken.
            logger.logEvent(3000, t2 - t1);
        } catch (GuardException err) {
            long t3 = System.currentTimeMillis();
            logger.logEventWithError(err.getErrorCode(), t3 - t1, err);
            return;
        } catch (Exception err) {
            long t3 = System.currentTimeMillis();
            // Any unexpected exception is reported under code 4010.
            logger.logEventWithError(4010, t3 - t1, err);
            return;
        }
    }

    public final Object createInstance(Class<?> clazz, GuardRequest guardRequest) throws GuardException {
        try {
            // The target must declare exactly this six-parameter constructor. Any reflective
            // failure, including one thrown inside the constructor, becomes error 2004.
            Constructor<?> constructor = clazz.getDeclaredConstructor(
                    new Class<?>[]{Context.class, String.class, byte[].class, Object.class,
                            Bundle.class, Integer.TYPE});
            return constructor.newInstance(this.context, "", guardRequest.getPayload(), null, new Bundle(), 2);

        } catch (Exception err) {
            throw new GuardException(2004, err);
        }
    }

    public final GuardClient getGuardClient() {
        synchronized (this.lock) {
            return this.guard;
        }
    }

    public final GuardRequest getRequest() {
        synchronized (this.lock) {
            // Returns null until a session has started successfully.
            if (this.guard != null)
                return this.guard.getConfig();
            return null;
        }
    }
}
