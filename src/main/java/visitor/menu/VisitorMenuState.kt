package visitor.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults give a BASE-type state with no detail menu bundle.
 */
@Parcelize
data class VisitorMenuState(
    val type: ScheduleType = ScheduleType.BASE,
    val detailMenuBundle: BraroLixMenuBundle? = null,
) : Parcelable {
    /** The detail menu bundle this state carries, the part that survives a restore. */
    val content: BraroLixMenuBundle? get() = detailMenuBundle
}
