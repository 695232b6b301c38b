package app.maps.filter

import com.mireno.data.core.models.Interval

/** Base of the intents sent to the view model of this screen; each intent is a subclass, with no members of its own here. */
abstract class MapToolbarIntent {
    /** A chip of the toolbar was tapped. */
    data class ToolbarItemClicked(val filter: MapToolbarFilter) : MapToolbarIntent()

    /** A date (and time range) was chosen in the date selector; the date chip shows it. */
    data class DateSelected(val interval: Interval) : MapToolbarIntent()
}
