/*
 * Composable singleton lambda that draws one image whose painter and content description both come
 * from resources. INSTANCE is the shared instance, built with arity 2.
 */
package app.toolbar

import androidx.compose.foundation.ImageKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import kotlin.jvm.internal.Lambda

class DialogToolbarIconLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The mask 0xb keeps bits 0, 1 and 3. Skipping happens only when bit 1 alone is set and
        // the composer allows it, because the body reads nothing but the composer.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1543233905,changed,-1,"com.mireno.app.ui.views.ComposableSingletons\$EnvoyComposeDialogToolbarKt.lambda-1.<anonymous> (EnvoyComposeDialogToolbar.kt:61)")
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(2131231435,composer,6),
                StringResources_androidKt.stringResource(2132017633,composer,6),null,null,null,0.0f,null,composer,8,124)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DialogToolbarIconLambda(2)
    }
}
