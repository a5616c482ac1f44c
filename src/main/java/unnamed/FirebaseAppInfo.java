package unnamed;

/** Built from the version name, the firebase app and the installations. */
public final class FirebaseAppInfo {
    public final String versionName;
    public final FirebaseApp firebaseApp;
    public final FirebaseInstallationsApi installations;

    public FirebaseAppInfo(String versionName, FirebaseApp firebaseApp, FirebaseInstallationsApi installations) {
        this.versionName = versionName;
        this.firebaseApp = firebaseApp;
        this.installations = installations;
    }
}
