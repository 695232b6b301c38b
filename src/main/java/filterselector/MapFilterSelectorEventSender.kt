/*
 * Sends InstanceHolder.INSTANCE into the channel stored in the view model's events value.
 */
package filterselector

import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel
import kotlinx.coroutines.channels.Channel

suspend fun MapFilterSelectorEventSender(foo: MapFilterSelectorViewModel) {
    (foo.events.value as Channel<Any?>).send(InstanceHolder.INSTANCE)
}
