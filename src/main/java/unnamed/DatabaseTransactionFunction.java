/*
 * Adapts EventStore.process into a DbFunction by capturing a store and an event context, so the
 * database passed to apply is processed with both.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTransactionFunction implements EventStore.DbFunction {
  public final EventStore eventStore;
  public final EventContext transaction;

  public DatabaseTransactionFunction(EventStore eventStore, EventContext transaction) {
    this.eventStore = eventStore;
    this.transaction = transaction;
  }

  public static EventStore.DbFunction create(EventStore eventStore, EventContext transaction) {
    return new DatabaseTransactionFunction(eventStore, transaction);
  }

  @Override
  public Object apply(Object input) {
    // The input must be an SQLiteDatabase; any other type fails with a ClassCastException.
    return EventStore.process(eventStore, transaction, (SQLiteDatabase) input);
  }
}
