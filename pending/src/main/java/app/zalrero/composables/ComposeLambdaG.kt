/*
 * Stores up to three captured arguments as untyped slots, plus a changed-flags int and a type
 * selector. When the composer invokes it, it casts the slots back and calls one of eight
 * composables. Each secondary constructor fixes the type, and some store arguments in a different
 * slot order than they take them. invoke reads the slots back in the matching order, so each
 * composable gets the arguments in the order the constructor received them. Types 0, 4 and 5 can
 * only be built through the primary constructor, and any type outside 0–6 falls to
 * WelcomeEmailField.
 */
package app.zalrero.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.MutableLiveData
import app.card.AttemptLogItem
import app.card.CallerType
import app.daltevex.ui.CheckInAttemptsLogRow
import app.daltevex.ui.CheckInAttemptsLogScreen
import app.reservation.ReservationCallbacks
import app.core8.ReservationComponentCardReservation
import app.core8.ReservationComponentCardReservationList
import app.core8.ReservationComponentCardTimeRangeView
import app.brarolix.lambdas.WelcomeDebugMenu
import app.brarolix.lambdas.WelcomeEmailField
import com.mireno.app.ui.models.TimeRangeData
import java.util.ArrayList
import java.util.Date

/**
 * Restart callback that re-runs the composable selected by [type] with the captured
 * arguments and the captured [changed] flags.
 */
class ComposeLambdaG(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changed: Int,
    val type: Int
) : (Composer, Int) -> Unit {

    /**
     * Builds type 6, keeping the arguments in their own slot order for WelcomeDebugMenu.
     */
    constructor(modifier: Modifier, text: String, onClick: () -> Unit, changed: Int) :
        this(modifier, text, onClick, changed, 6)

    /**
     * Builds type 7, which invoke handles in its else branch as WelcomeEmailField.
     */
    constructor(
        keyboardController: SoftwareKeyboardController,
        modifier: Modifier,
        onValueChange: (String) -> Unit,
        changed: Int
    ) : this(keyboardController, modifier, onValueChange, changed, 7)

    /**
     * Builds type 2 for CheckInAttemptsLogScreen, with the arguments in their given slots.
     */
    constructor(data: MutableLiveData<*>, onFirstAction: () -> Unit, onSecondAction: () -> Unit, changed: Int) :
        this(data, onFirstAction, onSecondAction, changed, 2)

    /**
     * thirdText goes into first and the others shift down; invoke type 3 reads second, third,
     * first, so the call receives firstText, secondText, thirdText again.
     */
    constructor(firstText: String, secondText: String, thirdText: String, changed: Int) :
        this(thirdText, firstText, secondText, changed, 3)

    /**
     * item goes into first and text into second; type 1 reads second, first, third, which restores
     * text, item, date.
     */
    constructor(text: String, item: AttemptLogItem, date: Date, changed: Int) :
        this(item, text, date, changed, 1)

    /**
     * invocationFlags is ignored, and every branch reuses the captured flags instead.
     */
    override fun invoke(composer: Composer, invocationFlags: Int) {
        // The lowest bit is set on the captured flags before updateChangedFlags, and the same
        // result goes to whichever composable runs.
        val updatedFlags = updateChangedFlags(changed or 1)
        // A slot holding the wrong type throws ClassCastException here, at invoke time rather than
        // construction time.
        when (type) {
            // first must be a non-null CallerType, while the two string slots may be null.
            0 -> callAssistanceBottomOverlay(
                first as CallerType,
                second as String?,
                third as String?,
                composer,
                updatedFlags
            )
            1 -> CheckInAttemptsLogRow(
                second as String?,
                first as AttemptLogItem,
                third as Date,
                composer,
                updatedFlags
            )
            2 -> CheckInAttemptsLogScreen(
                first as MutableLiveData<*>,
                second as (() -> Unit)?,
                third as (() -> Unit)?,
                composer,
                updatedFlags
            )
            3 -> ReservationComponentCardReservation(
                second as String,
                third as String,
                first as String,
                composer,
                updatedFlags
            )
            // Only the first two slots are read, so third is ignored for this type.
            4 -> ReservationComponentCardReservationList(
                first as List<String>,
                second as ArrayList<*>,
                composer,
                updatedFlags
            )
            // second must be the Modifier companion object itself, so any chained modifier would
            // fail the cast.
            5 -> ReservationComponentCardTimeRangeView(
                first as TimeRangeData,
                second as Modifier.Companion,
                third as ReservationCallbacks,
                composer,
                updatedFlags
            )
            // The string slot is cast as non-null, so a null second argument throws here.
            6 -> WelcomeDebugMenu(
                first as Modifier?,
                second as String,
                third as (() -> Unit)?,
                composer,
                updatedFlags
            )
            else -> WelcomeEmailField(
                first as SoftwareKeyboardController?,
                second as Modifier?,
                third as ((String) -> Unit)?,
                composer,
                updatedFlags
            )
        }
    }
}
