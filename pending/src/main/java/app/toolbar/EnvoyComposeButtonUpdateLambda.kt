/*
 * Keeps every argument of one EnvoyComposeButton call, along with its two flag words and default
 * mask, and on recomposition calls EnvoyComposeButton again with them. The file-wide suppression
 * lets it reference updateChangedFlags from the Compose runtime directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart lambda that re-runs EnvoyComposeButton on recomposition
class EnvoyComposeButtonUpdateLambda(val onClick: () -> Unit,val modifier: Modifier,
    val enabled:Boolean, val isLoading:Boolean, val shape: RoundedCornerShape,
    val containerColor:Long, val elevation:Float,val border: BorderStroke?,
    val contentPadding: PaddingValues,val fontSize:Long,val text:String,
    val textColor:Long, val interactionSource: MutableInteractionSource,
    val key:Int,val key1:Int,val key2:Int):Lambda<Unit>(2),Function2<Composer, Int, Unit>{
    override fun invoke(p1:Composer,p2:Int) {
        // Only the first word gets bit 0. While the composer's defaults stay valid, this sends
        // EnvoyComposeButton down the path that keeps the stored values instead of resolving
        // defaults again; key2 passes through untouched.
        val updateChangeKey = updateChangedFlags(key or 1)
        val updateChangeKey1 = updateChangedFlags(key1)
        EnvoyComposeButton(onClick,modifier,enabled,isLoading,shape,containerColor,
            elevation,border,contentPadding,fontSize,text,textColor,interactionSource,
            p1, updateChangeKey, updateChangeKey1, key2)
    }
}
