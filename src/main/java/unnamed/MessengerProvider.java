/*
 * Hands out a ViewMessenger through getMessenger; implementations choose which one.
 */
package unnamed;

public interface MessengerProvider {
    ViewMessenger getMessenger();
}
