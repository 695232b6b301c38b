/*
 * Captures every argument of one SelectTemplateList call so the call can be replayed later through
 * a Function2 that receives a Composer and an int change mask.
 */
package app.ui.selecttemplate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.MutableLiveData
import app.selecttemplate.SelectTemplateState

private class TemplateListScreenWrapper(
    private val liveData: MutableLiveData<SelectTemplateState>,
    private val iconRes: Int,
    private val sizeFlags: Int,
    private val itemContent: Function1,
    private val selectedItemContent: Function1,
    private val footerContent: Function1,
    private val onRetry: Function0,
    private val onAction: Function0,
    private val onDismiss: Function0,
    private val changedFlags: Int
): Function2 {

    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Each stored value is forwarded unchanged; only the flags are rebuilt, by setting the
        // lowest bit of the changedFlags saved at construction and passing the result through
        // Compose's updateChangedFlags.
        SelectTemplateComposables.SelectTemplateList(
            liveData = liveData,
            iconRes = iconRes,
            sizeFlags = sizeFlags,
            itemContent = itemContent,
            selectedItemContent = selectedItemContent,
            footerContent = footerContent,
            onRetry = onRetry,
            onAction = onAction,
            onDismiss = onDismiss,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1)
        )
    }
}
