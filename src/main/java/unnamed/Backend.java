package unnamed;

/** A transport backend that a Factory creates. */
public interface Backend {
}
