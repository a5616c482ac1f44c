package unnamed;

/**
 * Builds a new FirebaseAppInfo on every get() from the three providers' current values. Nothing is cached, so
 * repeated calls give separate objects.
 */
public final class DependencyFactory implements Provider2 {

  public final Provider<String> versionNameProvider;

  public final Provider<FirebaseApp> firebaseAppProvider;

  public final Provider<FirebaseInstallationsApi> installationsProvider;

  public DependencyFactory(
      Provider<String> versionNameProvider,
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseInstallationsApi> installationsProvider) {
    this.versionNameProvider = versionNameProvider;
    this.firebaseAppProvider = firebaseAppProvider;
    this.installationsProvider = installationsProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the FirebaseAppInfo constructor: version name, then firebase app, then
    // installations.
    return new FirebaseAppInfo(
        versionNameProvider.get(), firebaseAppProvider.get(), installationsProvider.get());
  }

  public static DependencyFactory create(
      Provider<String> versionNameProvider,
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseInstallationsApi> installationsProvider) {
    return new DependencyFactory(
        versionNameProvider, firebaseAppProvider, installationsProvider);
  }
}
