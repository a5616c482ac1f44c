package unnamed;

/** The Firebase app that a FirebaseAppInfo is built with. */
public interface FirebaseApp {
}
