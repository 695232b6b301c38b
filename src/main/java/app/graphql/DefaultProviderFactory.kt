/*
 * Serves as a no-argument function that builds a new NetworkStatusReceiver on each invocation.
 */
package app.graphql

import app.network3.NetworkStatusReceiver

internal object DefaultProviderFactory : () -> NetworkStatusReceiver {
  override fun invoke(): NetworkStatusReceiver {
    return NetworkStatusReceiver()
  }
}
