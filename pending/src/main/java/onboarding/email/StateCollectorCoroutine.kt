/*
 * Turns the view model's event channel into a flow and hands each received event to a
 * ViewModelEventCollector bound to this view model.
 */
package onboarding.email

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun EmailViewModel.collectEvents() {
        events.receiveAsFlow().collect(ViewModelEventCollector(this, 12))
    }
