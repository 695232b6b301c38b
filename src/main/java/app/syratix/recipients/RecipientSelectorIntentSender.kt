/*
 * Queues a selector intent on the view model's loadingState channel for handling.
 */
package app.syratix.recipients

import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel

internal suspend fun RecipientSelectorViewModel.sendIntent(
    intent: RecipientSelectorIntent
) = loadingState.send(intent)
