/*
 * Collects the flow that Kj.z0_2.l builds from secondaryState, handing each value to a kind-3
 * ViewModelEventHandler.
 */
package app.visitor.detail

import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.visitor.fragments.brarolix.VisitorDetailViewModel

suspend fun VisitorDetailViewModel.collectSecondaryState() {
    Kj.z0_2.l(secondaryState).collect(ViewModelEventHandler(this, 3))
}
