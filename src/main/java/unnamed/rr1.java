package unnamed;

/** Built from the version name, the firebase app and the installations. */
public final class rr1 {
    public final String versionName;
    public final kn1 firebaseApp;
    public final vn1 installations;

    public rr1(String versionName, kn1 firebaseApp, vn1 installations) {
        this.versionName = versionName;
        this.firebaseApp = firebaseApp;
        this.installations = installations;
    }
}
