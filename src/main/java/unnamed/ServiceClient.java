/*
 * Declares a callback that receives the ConnectionResult of a failed connection.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ServiceClient {
    interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
