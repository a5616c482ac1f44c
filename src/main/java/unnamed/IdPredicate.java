/*
 * Yes-or-no test on a single int value, given by isValidCode.
 */
package unnamed;

public interface IdPredicate {
    boolean isValidCode(int value);
}
