package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

/** Persistent store of transport events; close() releases its database. */
public interface EventStore extends Closeable {
    /** A step run against the store's database, such as DatabaseTransactionFunction. */
    interface DbFunction {
        Object apply(Object input);
    }

    /** Reads from db the events stored for the given context. */
    Object loadEvents(EventContext context, SQLiteDatabase db);

    static Object process(EventStore store, EventContext context, SQLiteDatabase db) {
        return store.loadEvents(context, db);
    }
}
