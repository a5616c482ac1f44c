/*
 * Wraps a list of log requests as a value object whose equality and hash follow the list's
 * contents.
 */
package unnamed;

import java.util.List;

public final class BatchedLogRequest extends LogRequestBatch {

  public final List<LogRequest> logRequests;

  public BatchedLogRequest(List<LogRequest> logRequests) {
    // Null is rejected here, so the methods below never see a null list; a non-null list is stored
    // as given.
    if (logRequests == null) {
      throw new NullPointerException("Null logRequests");
    }
    this.logRequests = logRequests;
  }

  @Override
  public List<LogRequest> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any LogRequestBatch and compares through getLogRequests, so another
    // subclass holding an equal list counts as equal.
    if (o instanceof LogRequestBatch) {
      LogRequestBatch that = (LogRequestBatch) o;
      return this.logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The constant XOR the list's hash keeps equal lists at equal hashes.
    int h = 1000003;
    h ^= this.logRequests.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
        + "logRequests=" + logRequests
        + "}";
  }

}
