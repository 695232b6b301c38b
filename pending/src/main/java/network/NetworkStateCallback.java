package network;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

/**
 * Forwards network availability changes to its owner.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

  public final dependency owner;
  
  public NetworkStateCallback(final dependency owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onAvailable(final @NonNull Network network) {
    dependency.onConnectivityChange(owner, network, true);
  }
  
  @Override
  public final void onLost(final @NonNull Network network) {
    dependency.onConnectivityChange(owner, network, false);
  }
}
