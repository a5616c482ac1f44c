package unnamed;

/** A payload encoding a transport may use. */
public interface Encoding {
}
