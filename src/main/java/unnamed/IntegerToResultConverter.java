package unnamed;

/**
 * Declares no members of its own; it only fixes the type arguments Integer and ConversionResult.
 */
public final class IntegerToResultConverter implements Converter<Integer, ConversionResult> {
}
