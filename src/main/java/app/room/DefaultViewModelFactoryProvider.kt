/*
 * Returns the activity's defaultViewModelProviderFactory, read on each call rather than captured
 * when the provider is constructed.
 */
package app.room

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.room.RoomActivity

class DefaultViewModelFactoryProvider(
    private val activity: RoomActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
