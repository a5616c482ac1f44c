package unnamed;

/** Holds a service connection and its client; the failure handler clears both under the lock. */
public class ServiceConnectionManager {
    public final Object lock = new Object();
    public ServiceHandle service;
    public ClientHandle client;

    public static Object getLock(ServiceConnectionManager manager) {
        return manager.lock;
    }

    public static void setService(ServiceConnectionManager manager, ServiceHandle service) {
        manager.service = service;
    }

    public static ClientHandle getClient(ServiceConnectionManager manager) {
        return manager.client;
    }

    public static void setClient(ServiceConnectionManager manager, ClientHandle client) {
        manager.client = client;
    }
}
