/*
 * Reacts to a failed service connection by clearing the owner's cached service and client while
 * holding the owner's lock. It then wakes every thread waiting on that lock, so those threads see
 * the cleared state.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureHandler implements ServiceClient.ConnectionFailedListener {
    public final ServiceConnectionManager owner;

    public ConnectionFailureHandler(ServiceConnectionManager serviceConnectionManager) {
        this.owner = serviceConnectionManager;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // The lock must be held both for the state change and for notifyAll, which throws
        // IllegalMonitorStateException when called without it.
        synchronized (ServiceConnectionManager.getLock(this.owner)) {
            ServiceConnectionManager.setService(this.owner, null);
            if (ServiceConnectionManager.getClient(this.owner) != null) {
                ServiceConnectionManager.setClient(this.owner, null);
            }
            ServiceConnectionManager.getLock(this.owner).notifyAll();   // 这里notifyAll是为了让object.wait()唤醒！
        }
    }
}
