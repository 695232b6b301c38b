/*
 * Composable singleton lambda that draws a 14dp icon whose painter and content description come
 * from resources. INSTANCE is the shared instance, built with arity 2.
 */
package app.toolbar

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class SearchBarIconLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The mask 0xb keeps bits 0, 1 and 3. Skipping happens only when bit 1 alone is set and
        // the composer allows it; the icon reads no inputs, so an unforced pass has nothing new to
        // draw.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1043310967,changed,-1,"com.mireno.app.ui.views.ComposableSingletons\$EnvoySearchBarKt.lambda-1.<anonymous> (EnvoySearchBar.kt:156)")
            }
            // The size modifier fixes both width and height at 14dp.
            val modifier = SizeKt.size_3ABfNKs(Modifier,Dp.constructor_impl(14f))
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(2131231443,composer,6),
                StringResources_androidKt.stringResource(2132017615,composer,6),modifier,0L,composer,392,8)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = SearchBarIconLambda(2)
    }
}
