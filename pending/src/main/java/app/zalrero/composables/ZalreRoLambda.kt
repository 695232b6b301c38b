/*
 * Stores two untyped arguments plus an offset and a size code, and at composition dispatches on
 * the size code to one composable, casting the arguments back to the types that composable takes.
 * Each secondary constructor fixes the size code and the slot order for one argument pairing, so
 * callers get matching casts without picking the code themselves. Codes 2, 8, 10 and 11 have no
 * matching secondary constructor, so they are reached only through the primary constructor. Code
 * 12, and any code not listed, falls to a search-clear icon button.
 */
package app.zalrero.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.zalrero.ZalreRoState
import app.card.AnnouncementTemplate
import app.card.CallAssistanceEntryType
import app.card.DatedRecord
import app.core5.onBottomReached
import app.mapsearch.MapEmployeeSearchResultItem
import app.mapsearch.MapFeatureSearchResultItem
import app.core8.ReservationComponentCardChipHeader
import app.core8.ReservationComponentCardMenuButton
import app.sentlog.composables.SentLogRecipientRow
import app.toolbar.SearchIconContent
import app.toolbar.SearchTextClearAction
import app.ui.incomingcall.IncomingCallButtons
import app.ui.selecttemplate.TemplateItem
import attendance.WeeklyAttendanceBannerView
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult
import flow.SharedChannel
import ui.splash.SplashScreen

/**
 * index and bounds carry the arguments, and their meaning depends entirely on size; a mismatched
 * pairing shows up only as a failed cast when invoke runs.
 */
class ZalreRoLambda(val index: Any?, val bounds: Any?, val offset: Int, val size: Int) {

    /**
     * Size 12 is not a listed case, so this pairing renders the else branch: the state and the
     * text callback feed SearchTextClearAction, and offset goes to SearchIconContent.
     */
    constructor(offset: Int, state: MutableState<*>, onValueChange: (String) -> Unit) :
        this(state, onValueChange, offset, 12)

    constructor(offset: Int, onSelect: (AnnouncementTemplate) -> Unit, template: AnnouncementTemplate) :
        this(template, onSelect, offset, 5)

    constructor(state: ZalreRoState?, onCancel: () -> Unit, offset: Int) :
        this(state, onCancel, offset, 0)

    constructor(modifier: Modifier.Companion, onClick: () -> Unit, offset: Int) :
        this(modifier, onClick, offset, 9)

    constructor(model: RecipientListModel, onClick: (String?) -> Unit, offset: Int) :
        this(model, onClick, offset, 6)

    constructor(result: MapEmployeeSearchResult, onClick: (String) -> Unit, offset: Int) :
        this(result, onClick, offset, 3)

    constructor(result: MapFeatureSearchResult, onClick: (String) -> Unit, offset: Int) :
        this(result, onClick, offset, 4)

    constructor(value: Double?, onClick: () -> Unit, offset: Int) :
        this(value, onClick, offset, 7)

    /**
     * The arguments are swapped into the slots, with state going to index and type to bounds, to
     * match the casts in case 1.
     */
    constructor(type: CallAssistanceEntryType, state: ZalreRoState, offset: Int) :
        this(state, type, offset, 1)

    // Renders the composable selected by [size] with the stored arguments.
    @Composable
    operator fun invoke() {
        when (size) {
            0 -> CallAssistanceProgressView(index as ZalreRoState?, bounds as () -> Unit)
            1 -> callAssistanceCallerText(bounds as CallAssistanceEntryType, index as ZalreRoState)
            2 -> IncomingCallButtons(index as () -> Unit, bounds as () -> Unit)
            3 -> MapEmployeeSearchResultItem(index as MapEmployeeSearchResult, bounds as (String) -> Unit)
            4 -> MapFeatureSearchResultItem(index as MapFeatureSearchResult, bounds as (String) -> Unit)
            5 -> TemplateItem(index as AnnouncementTemplate, bounds as (AnnouncementTemplate) -> Unit)
            6 -> SentLogRecipientRow(index as RecipientListModel, bounds as (String?) -> Unit)
            7 -> WeeklyAttendanceBannerView(index as Double?, bounds as () -> Unit)
            8 -> ReservationComponentCardChipHeader(index as Modifier, bounds as DatedRecord)
            9 -> ReservationComponentCardMenuButton(index as Modifier, bounds as () -> Unit)
            10 -> SplashScreen(index as SharedChannel, bounds as Int?)
            11 -> onBottomReached(index as LazyListState, bounds as () -> Unit)
            else -> {
                // Keyed only on bounds, so the clear action is rebuilt when the callback changes
                // but not when index holds a different state object.
                val onClick = remember(bounds) {
                    SearchTextClearAction(
                        0,
                        index as MutableState<*>,
                        bounds as (String) -> Unit
                    )
                }
                // Only this branch reads offset; every numbered case ignores it.
                IconButton(
                    onClick = onClick,
                    content = { SearchIconContent(offset) })
            }
        }
    }
}
