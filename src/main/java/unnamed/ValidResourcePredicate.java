/*
 * Treats an int code as valid when CodeMapping.VALUE_MAP has an entry for that number. INSTANCE is
 * one shared instance.
 */
package unnamed;

public final class ValidResourcePredicate implements IdPredicate {
    public static final IdPredicate INSTANCE = new ValidResourcePredicate();

    @Override
    public final boolean isValidCode(int value) {
        return CodeMapping.VALUE_MAP.findValueByNumber(value) != null;
    }
}
