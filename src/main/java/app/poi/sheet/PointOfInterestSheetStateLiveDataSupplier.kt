/*
 * Supplies, by id, either a MutableLiveData seeded with an empty sheet state (BASE category, no
 * error, empty floor name, no feature) for id 0, or a Channel of sheet intents with Int.MAX_VALUE
 * capacity for any other id.
 */
package app.poi.sheet

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class PointOfInterestSheetStateLiveDataSupplier(
    private val id: Int,
) : () -> Any{
    override fun invoke(): Any = when (id) {
        0 -> MutableLiveData(PointOfInterestSheetState(
            type = Category.BASE,
            error = null,
            floorName = "",
            mapFeature = null))
        else -> Channel<PointOfInterestSheetIntent>(Int.MAX_VALUE)
    }
    companion object {
        @JvmField
        val liveDataInstance = PointOfInterestSheetStateLiveDataSupplier(id = 0)
        @JvmField
        val channelInstance = PointOfInterestSheetStateLiveDataSupplier(id = 1)
    }
}
