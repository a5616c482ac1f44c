package unnamed;

/** One request of log events, sent inside a LogRequestBatch. */
public interface LogRequest {
}
