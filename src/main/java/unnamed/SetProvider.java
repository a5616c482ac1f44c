/*
 * A Destination that also supplies its set of Encoding entries.
 */
package unnamed;

import java.util.Set;

public interface SetProvider extends Destination{
    Set<Encoding> getEntries();
}
