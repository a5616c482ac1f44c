/*
 * Signal kinds, each carrying the number written as envelope field 1.
 */
package unnamed;

public enum SignalType {
    DG(1);

    public final int number;

    SignalType(int number) {
        this.number = number;
    }
}
