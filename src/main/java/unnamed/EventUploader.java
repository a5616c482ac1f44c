package unnamed;

/** Uploads stored events to their backend. */
public interface EventUploader {
}
