/*
 * Hands an Intent to the view model by sending it on selectionData.
 */
package app.selecttemplate

import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel

suspend fun SelectTemplateViewModel.sendTemplateEvent(
    event: Intent
) = selectionData.send(event)
