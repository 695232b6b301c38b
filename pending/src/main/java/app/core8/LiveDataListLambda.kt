/*
 * Restart lambda that lets Compose re-run the reservation compose view with everything it
 * captured: two LiveData sources, an item list, an index, a dispatcher and four callbacks. Each
 * invoke passes these on unchanged, in constructor order, together with the composer Compose
 * supplies.
 */
package app.core8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.MutableLiveData
import app.reservation.ReservationCallbacks
import brarodor.ActionDispatcher
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * The fields keep the same objects the caller passed, so later changes to the LiveData or list are
 * seen on the next invoke.
 */
internal class LiveDataListLambda(private val primaryData: MutableLiveData<*>,
                                  private val secondaryData: MutableLiveData<*>,
                                  private val items: ArrayList<*>,
                                  private val index: Int,
                                  private val formatter: ActionDispatcher,
                                  private val onClick: ReservationCallbacks,
                                  private val onLongClick: ReservationCallbacks,
                                  private val onDismiss: ReservationCallbacks,
                                  private val onSelect: ReservationCallbacks,
                                  private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Only the stored changedFlags, with the lowest bit set, reach the call, so the view
        // re-runs even if its inputs look unchanged.
        ReservationComponentComposeView(this.primaryData, this.secondaryData, this.items,
            this.index, this.formatter, this.onClick, this.onLongClick, this.onDismiss, this.onSelect,
            p1, updateChangedFlags(this.changedFlags or 1))
    }
}
