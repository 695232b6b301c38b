/*
 * Restart lambda that lets Compose re-run one of two icon composables with arguments captured when
 * it was built. The constructor chosen sets kind, which decides both the call invoke makes and how
 * the shared payload field is cast, so kind and payload must always be set together.
 */
package app.core8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.mireno.app.ui.views.ExploreView
import kotlin.jvm.internal.Lambda

internal class ExploreViewLambda : Lambda<Unit>, Function2<Composer?, Int, Unit> {
    private val kind: Int
    private val index: Int
    private val changedFlags: Int
    private val payload: Any

    constructor(index: Int, modifier: Modifier.Companion, changedFlags: Int) : super(2) {
        kind = 0
        this.index = index
        payload = modifier
        this.changedFlags = changedFlags
    }

    constructor(view: ExploreView, index: Int, changedFlags: Int) : super(2) {
        kind = 1
        payload = view
        this.index = index
        this.changedFlags = changedFlags
    }

    override fun invoke(restartGroup: Composer?, changed: Int) {
        when (kind) {
            // The stored flags get their lowest bit set before updateChangedFlags, which Compose
            // reads as a forced re-run; the incoming changed value is ignored.
            0 -> ReservationComponentCardIcon(this.index, this.payload as Modifier.Companion, restartGroup, updateChangedFlags(this.changedFlags or 1))
            else -> {
                val defaultStability = ExploreView.DEFAULT_STABILITY
                (payload as ExploreView).ExploreViewIcon(this.index, restartGroup, updateChangedFlags(this.changedFlags or 1))
            }
        }
    }
}
