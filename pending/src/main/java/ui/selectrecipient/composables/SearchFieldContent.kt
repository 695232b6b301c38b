/*
 * Stores the arguments for either an employee group header or a leave-of-absence bottom bar, and
 * calls that composable when invoked. Both public constructors fill the same two untyped slots,
 * two flags and one action slot, and set kind to 0 or 1. invoke() branches on kind and casts each
 * slot back to the type its constructor put there.
 */
package ui.selectrecipient.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import app.leaveofabsence.LeaveOfAbsenceBottomBarEmployee
import app.selectrecipient.ActivityActionHandler

// Re-runs one of two composables, chosen by the constructor that was used
class SearchFieldContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val action: Any?
) {
    constructor(
        textLabelStyle: TextStyle,
        textInputStyle: TextStyle,
        showCodeField: Boolean,
        nextEnabled: Boolean,
        onNextClick: ActivityActionHandler
    ) : this(
        0,
        textLabelStyle,
        textInputStyle,
        showCodeField,
        nextEnabled,
        onNextClick
    )

    /**
     * Gets kind 1. modifier is typed as Modifier.Companion, so only the bare Modifier object can
     * be passed, never a chained modifier. The keyboard controller may be null and is cast back as
     * nullable.
     */
    constructor(
        softwareKeyboardController: SoftwareKeyboardController?,
        modifier: Modifier.Companion,
        label: Boolean,
        enabled: Boolean,
        onClick: () -> Unit
    ) : this(
        1,
        softwareKeyboardController,
        modifier,
        label,
        enabled,
        onClick
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the bottom bar branch; since the primary constructor is
        // private, only 0 and 1 can be set.
        when (kind) {
            0 -> displayEmployeeGroupHeader(
                first as TextStyle,
                second as TextStyle,
                firstFlag,
                secondFlag,
                action as ActivityActionHandler
            )
            else -> LeaveOfAbsenceBottomBarEmployee(
                first as SoftwareKeyboardController?,
                second as Modifier.Companion,
                firstFlag,
                secondFlag,
                action as () -> Unit
            )
        }
    }
}
