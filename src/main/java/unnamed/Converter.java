package unnamed;

/** Converts an A into a B (IntegerToResultConverter: an Integer into a ConversionResult). */
public interface Converter<A, B> {
}
