package unnamed;

/** A destination events can be sent to (SetProvider adds its supported encodings). */
public interface Destination {
}
