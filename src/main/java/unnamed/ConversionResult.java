package unnamed;

/** What IntegerToResultConverter converts an Integer into. */
public final class ConversionResult {
}
