package app.visitor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the state fits in a Bundle; VisitorState() with all defaults is the starting
 * state.
 */
@Parcelize
data class VisitorState(
    val type: GuestKind = GuestKind.INITIALIZING,

    /**
     * Indicates whether the visitor list should be refreshed.
     */
    val forceRefreshVisitorList: Boolean = false,
    val showVisitorDetailBundle: ShowBraroLixBundle? = null,
    ): Parcelable
