/*
 * Keeps the arguments of one DialogToolbar call and passes them back to DialogToolbar each time
 * the runtime recomposes the saved scope.
 */
package app.toolbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import kotlin.jvm.internal.Lambda

// Restart lambda that re-runs DialogToolbar on recomposition
class ContentUpdateLambda (val label:String,val color:Long,val enabled:Boolean,
                           contentFn: () -> Unit,val changed:Int,
                           val defMask:Int):Lambda<Unit>(2),Function2<Composer, Int, Unit>{

    val content = contentFn as Lambda<*>

    override fun invoke(p1:Composer,p2:Int) {
        // Bit 0 is forced on before updateChangedFlags, which marks the re-run as forced; defMask
        // passes through unchanged.
        val updatedChanged =
            RecomposeScopeImplKt.updateChangedFlags(changed or 1)
        @Suppress("UNCHECKED_CAST")
        DialogToolbar(label,color,enabled,content as () -> Unit,p1,updatedChanged,defMask)
    }
}
