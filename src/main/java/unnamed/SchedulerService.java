/*
 * A marker interface with no methods; it declares nothing to implement.
 */
package unnamed;

public interface SchedulerService {
}
