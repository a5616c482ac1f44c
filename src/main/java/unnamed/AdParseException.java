/*
 * Checked exception that adds no fields, methods or constructors of its own.
 */
package unnamed;

public class AdParseException extends Exception {
}
