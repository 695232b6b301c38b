package visitor.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults give a BASE-type state with no detail menu bundle.
 */
@Parcelize
data class VisitorMenuState(
    val type: ScheduleType = ScheduleType.BASE,
    val braroLixMenuBundle: BraroLixMenuBundle? = null,
) : Parcelable
