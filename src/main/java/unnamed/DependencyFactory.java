package unnamed;

/**
 * Builds a new rr1 on every get() from the three providers' current values. Nothing is cached, so
 * repeated calls give separate objects.
 */
public final class DependencyFactory implements uc3 {

  public final hd3<String> versionNameProvider;

  public final hd3<kn1> firebaseAppProvider;

  public final hd3<vn1> installationsProvider;

  public DependencyFactory(
      hd3<String> versionNameProvider,
      hd3<kn1> firebaseAppProvider,
      hd3<vn1> installationsProvider) {
    this.versionNameProvider = versionNameProvider;
    this.firebaseAppProvider = firebaseAppProvider;
    this.installationsProvider = installationsProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the rr1 constructor: version name, then firebase app, then
    // installations.
    return new rr1(
        versionNameProvider.get(), firebaseAppProvider.get(), installationsProvider.get());
  }

  public static DependencyFactory create(
      hd3<String> versionNameProvider,
      hd3<kn1> firebaseAppProvider,
      hd3<vn1> installationsProvider) {
    return new DependencyFactory(
        versionNameProvider, firebaseAppProvider, installationsProvider);
  }
}
