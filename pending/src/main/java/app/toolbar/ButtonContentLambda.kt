/*
 * Draws the inside of a button row. While loading, it shows a box that fills the row, with
 * SelectedEmployee.INSTANCE as its content; otherwise it shows the label as text. Colour, font
 * size, label and loading state are vals fixed at construction, so different values need a new
 * instance.
 */
package app.toolbar

import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import theme.AppFonts
import kotlin.jvm.internal.Lambda

class ButtonContentLambda(val color:Long,val fontSize:Long,
                          val text:String, val isLoading:Boolean):Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope:RowScope,compose:Composer,changeFlags:Int) {
        // The mask 0x51 keeps bits 0, 4 and 6. The draw is skipped only when they read exactly 16
        // (bit 4 set, the others clear) and the composer allows skipping; any other combination
        // draws again.
        if ((changeFlags and 0x51)==16 && compose.skipping) {
            compose.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -331079857,
                    changeFlags,-1,
                    "com.mireno.app.ui.views.EnvoyComposeButton.<anonymous> (EnvoyComposeButton.kt:67)")
            }

            if (isLoading) {
                // Each branch has its own replace group with a distinct key, so flipping isLoading
                // swaps the group's contents instead of mixing the box's slots with the text's
                // slots.
                compose.startReplaceGroup(-263533036)
                BoxWithConstraintsKt.BoxWithConstraints(
                    SizeKt.fillMaxSize(Modifier),null,false,SelectedEmployee.INSTANCE,compose,3078,6)
                compose.endReplaceGroup()
            } else {
                compose.startReplaceGroup(-263_126_409)
                val famFont =AppFonts.fontFamily()
                val weightMedium = FontWeight.Companion.Medium
                val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                // The label uses the stored colour and size, medium weight and the app font
                // family, and is limited to one line cut with an ellipsis.
                TextKt.Text__4IGK_g(text,null,color,fontSize,null,weightMedium,
                    famFont,0L,null,null,0L,ellipsis,false,1,0,
                    null,null,compose,196608,3120,120722)
                compose.endReplaceGroup()
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
