// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services), which no
// registry serves: the outcome of a failed service connection, passed to a failure listener.
package com.google.android.gms.common;

public class ConnectionResult {
}
