package unnamed;

/** The encoded payload of a VideoMetadata. */
public interface Category {
}
