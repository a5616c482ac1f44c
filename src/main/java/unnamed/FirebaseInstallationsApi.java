package unnamed;

/** The Firebase installations that a FirebaseAppInfo is built with. */
public interface FirebaseInstallationsApi {
}
