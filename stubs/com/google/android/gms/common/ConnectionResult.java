// Stand-in for Google Play services' ConnectionResult: the app reads nothing from it.
package com.google.android.gms.common;

public final class ConnectionResult {
}
