package unnamed;

/** The backend a Transport delivers to. */
public interface TransportBackend {
}
