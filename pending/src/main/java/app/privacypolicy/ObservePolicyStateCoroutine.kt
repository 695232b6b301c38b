package app.privacypolicy

import Kj.z0_2
import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel

internal suspend fun PrivacyPolicyViewModel.observePolicyState() {
    // Collects stateFlow and hands each item to the view model's handler. It suspends while
    // collecting.
    z0_2.l(stateFlow).collect(ViewModelEventHandler(this, 4))
}
