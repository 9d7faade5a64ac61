package com.torsavex.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Provides static methods for obtaining network state. Handles situations where {@link Context#getSystemService(String)} or {@link ConnectivityManager#getActiveNetworkInfo()} are
 * {@code null}.
 * 
 */
public final class NetworkState {

  public static final String DEVICE_OFFLINE = "Device Offline";
  /**
   * Returned when there is no manager, no active network, or the network is not connected. Any
   * type reported by getType() counts as connected.
   */
  private static final int NOT_CONNECTED = -1;

  private NetworkState() {
    // cannot be instantiated
  }

  /**
   * Guards against a null ConnectivityManager or a null active network.
   * 
   * @param connectivityManager ConnectivityManager
   * @return type of network or -1 if not connected
   */
  private static int getConnectivityStatus(final ConnectivityManager connectivityManager) {
    int connectedState = NOT_CONNECTED;
    if (connectivityManager != null) {
      final NetworkInfo activeNet = connectivityManager.getActiveNetworkInfo();
      // An active network that exists but is not yet connected counts as not connected.
      if (activeNet != null && activeNet.isConnected()) {
        connectedState = activeNet.getType();
      }
    }
    return connectedState;
  }

  /**
   * Method to determine the current network state.
   * 
   * @param context Context
   * @return network state
   */
  public static boolean isConnected(final Context context) {
    // context must be non-null. A null ConnectivityManager from getSystemService is reported as
    // not connected rather than throwing.
    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return isConnected(connectivityManager);
  }

  /**
   * Method to determine the current network state with a given connectivity manager.
   *
   * @param connectivityManager ConnectivityManager to use
   * @return network state
   */
  static boolean isConnected(final ConnectivityManager connectivityManager) {
    return getConnectivityStatus(connectivityManager) != NOT_CONNECTED;
  }
}
