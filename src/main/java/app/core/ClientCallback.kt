package app.core

import clients.ClientListener
import connection.Client

class ClientCallback(
    val callback: () -> Unit,
) : ClientListener() {
    /**
     * Additions are ignored; only a removal runs the callback.
     */
    override fun onClientAdded(client: Client) {}

    override fun onClientRemoved(client: Client) = callback()
}
