package app.core

import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEventTask

class ClientCallback(
    val callback: () -> Unit,
) : SplitEventTask() {
    /**
     * Runs the callback once the client event it was registered for has fired.
     */
    override fun onPostExecution(client: SplitClient) = callback()
}
