/*
 * Posts any object as an event; how it is delivered is left to implementations.
 */
package unnamed;

public interface AdEventBus {
    void post(Object event);
}
