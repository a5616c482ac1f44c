package unnamed;

/** What a Factory needs to create a Backend. */
public interface BackendContext {
}
