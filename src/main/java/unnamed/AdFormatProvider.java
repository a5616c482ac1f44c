/*
 * Declares an empty final class that implements TypeTag for AdType.AdFormat.
 */
package unnamed;

public final class AdFormatProvider implements TypeTag<AdType.AdFormat> {}
