/*
 * Runs one of eleven no-argument composables chosen by type. Types 0–8 and every type outside 0–9
 * simply pass the captured flags, with the lowest bit set, to the chosen composable. Type 9
 * instead draws an Icon itself: it uses the invocation flags to decide whether to skip, and treats
 * changed as a drawable resource id.
 */
package app.zalrero.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.daltevex.ui.CheckInAttemptsLogEmptyList
import app.passview.passViewPlaceholderView
import app.toolbar.EmployeeLoadingRow
import app.toolbar.loadingView
import app.ui.composables.sectionDivider
import app.ui.selecttemplate.SelectTemplateLoadingCategoryRow
import app.ui.selecttemplate.SelectTemplateLoadingTemplateRow
import com.mireno.app.R

/**
 * Composable callback selected by [type]. For the toolbar icon, [changed] holds the
 * drawable resource id; otherwise it holds the captured changed flags.
 */
class IconComposeLambda(val changed: Int, val type: Int) : (Composer, Int) -> Unit {
    /**
     * Only branch 9 reads invocationFlags; the others ignore it.
     */
    override fun invoke(composer: Composer, invocationFlags: Int) {
        when (type) {
            0 -> callAssistanceNoCamera(composer, updateChangedFlags(changed or 1))
            1 -> callAssistancePermissionWarningBanner(composer, updateChangedFlags(changed or 1))
            2 -> callAssistanceRecIndicator(composer, updateChangedFlags(changed or 1))
            3 -> CheckInAttemptsLogEmptyList(composer, updateChangedFlags(changed or 1))
            4 -> SelectTemplateLoadingCategoryRow(composer, updateChangedFlags(changed or 1))
            5 -> SelectTemplateLoadingTemplateRow(composer, updateChangedFlags(changed or 1))
            6 -> sectionDivider(composer, updateChangedFlags(changed or 1))
            7 -> passViewPlaceholderView(composer, updateChangedFlags(changed or 1))
            8 -> loadingView(composer, updateChangedFlags(changed or 1))
            // Here changed is a resource id, not flags, so it is never passed through
            // updateChangedFlags.
            9 -> {
                // The body is skipped when the masked invocation flags equal 2 and the composer
                // reports that skipping is allowed; skipToGroupEnd then closes the group without
                // drawing.
                if ((invocationFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace start and end are each guarded by the same check, so both run only
                    // while tracing is active.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1424861448,
                            invocationFlags,
                            -1,
                            "com.mireno.app.ui.views.EnvoyComposeToolbar.<anonymous>.<anonymous> (EnvoyComposeToolbar.kt:73)"
                        )
                    }
                    // The icon painter is loaded from the resource id stored in changed, and the
                    // content description comes from the welcomeImage string resource.
                    Icon(
                        painterResource(changed, composer, 0),
                        stringResource(R.string.welcomeImage, composer, 6),
                        null,
                        0L,
                        composer,
                        8,
                        12
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> EmployeeLoadingRow(composer, updateChangedFlags(changed or 1))
        }
    }
}
