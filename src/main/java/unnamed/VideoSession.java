/*
 * A Closeable session that pairs an event store with a runtime and is built from a Context through
 * Builder.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

public abstract class VideoSession implements Closeable {
    public abstract EventStore getEventStore();

    public abstract EventRuntime getRuntime();

    @Override
    public void close() throws IOException {
        // Closing the session closes only the event store; the runtime is left as it is.
        getEventStore().close();
    }

    public interface Builder {
        Builder setContext(Context context);

        VideoSession build();
    }
}
