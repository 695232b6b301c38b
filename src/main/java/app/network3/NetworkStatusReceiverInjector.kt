package app.network3

/**
 * Hilt entry point of [NetworkStatusReceiver]: the singleton component implements it.
 */
interface NetworkStatusReceiverInjector {
    fun injectNetworkStatusReceiver(receiver: NetworkStatusReceiver)
}
