/*
 * Draws a material Button with a loading state. It resolves defaults for omitted arguments, builds
 * colours and elevation from the container colour and elevation, and gives label, text colour,
 * size and loading state to ButtonContentLambda as the content. The changed word tracks the first
 * ten parameters and changed1 tracks text, textColor and interactionSource, while defaultFlags
 * marks omitted ones. The resolved values then go to EnvoyComposeButtonUpdateLambda, so
 * recomposition calls this function again with them.
 */
package app.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

fun EnvoyComposeButton(onClick:()->Unit,modifier:Modifier,enabled:Boolean,
                       isLoading:Boolean,shape:RoundedCornerShape,containerColor:Long,
                       elevation:Float,border:BorderStroke?,contentPadding:PaddingValues,
                       fontSize:Long,text:String,textColor:Long,
                       interactionSource:MutableInteractionSource,composer:Composer,
                       changed:Int,changed1:Int,defaultFlags:Int){

    val compose =composer.startRestartGroup(1305358175)
    var enabledValue = enabled
    var loading = isLoading
    var color = containerColor
    var elevationValue = elevation
    var size = fontSize
    var contentColor = textColor

    // Each parameter owns three bits: onClick bits 1 to 3, modifier 4 to 6, and so on up to
    // fontSize at 28 to 30. A field left zero is compared, and the result sets the middle bit for
    // different or the low bit for same, e.g. 4 or 2 for onClick.
    var flags =
        if ((changed and 0xe)==0) {
            (if (compose.changedInstance(onClick))4 else 2) or changed
        } else {
            changed
        }
    if ((changed and 0x70)==0) {
        flags = flags or (if (compose.changed(modifier))32 else 16)
    }
    val enabledDefault = defaultFlags and 4
    // An omitted parameter gets both low bits of its field (0x180 for enabled) without a
    // comparison.
    if (enabledDefault!=0) {
        flags = flags or 0x180
    } else if ((changed and 0x380)==0) {
        flags = flags or (if (compose.changed(enabledValue))256 else 128)
    }
    val loadingDefault = defaultFlags and 8
    if (loadingDefault!=0) {
        flags = flags or 0xc00
    } else if ((changed and 0x1c00)==0) {
        flags = flags or (if (compose.changed(loading))2048 else 1024)
    }
    // shape is always marked unchanged without a comparison, and contentPadding is handled the
    // same way at 0x2000000.
    if ((changed and 0xe000)==0) {
        flags = flags or 0x2000
    }
    if ((changed and 0x70000)==0) {
        flags = flags or (if ((defaultFlags and 0x20)==0 && compose.changed(color))131072 else 65536)
    }
    val elevationDefault = defaultFlags and 0x40
    if (elevationDefault!=0) {
        flags = flags or 0x180000
    } else if ((changed and 0x380000)==0) {
        flags = flags or (if (compose.changed(elevationValue))1048576 else 524288)
    }
    val borderDefault = defaultFlags and 0x80
    if (borderDefault!=0) {
        flags = flags or 0xc00000
    } else if ((changed and 0x1c00000)==0) {
        flags = flags or (if (compose.changed(border))8388608 else 4194304)
    }
    if ((changed and 0xe000000)==0) {
        flags = flags or 0x2000000
    }
    val fontSizeDefault = defaultFlags and 0x200
    if (fontSizeDefault!=0) {
        flags = flags or 0x30000000
    } else if ((changed and 0x70000000)==0) {
        flags = flags or (if (compose.changed(size))536870912 else 268435456)
    }

    val x1 = if ((changed1 and 0xe)==0) {
        changed1 or (if (compose.changed(text))4 else 2)
    } else {
        changed1
    }
    // text uses bits 1 to 3 of changed1 and textColor bits 4 to 6. The 0x180 always sets both low
    // bits of interactionSource's field.
    var finalx3 = (if ((changed1 and 0x70)==0) {
        x1 or (if ((defaultFlags and 0x800)==0 && compose.changed(contentColor))32 else 16)
    } else {
        x1
    }) or 0x180

    val shape1: RoundedCornerShape
    val border1: BorderStroke?
    val contentPadding1: PaddingValues
    val interactionSource1: MutableInteractionSource
    // The masks keep bit 0 plus the low and top bit of every field. They match only when every
    // field has its low bit set and top bit clear and bit 0 is clear, so any different, uncertain
    // or forced argument runs the body.
    if ((flags and 0x5b6db6db)==306783378 && (finalx3 and 0x2db)==146 && compose.skipping) {
        compose.skipToGroupEnd()
        shape1 = shape
        border1 = border
        contentPadding1 = contentPadding
        interactionSource1 = interactionSource
    } else {
        compose.startDefaults()
        val finalBF: Int
        // With bit 0 set, as the restart lambda sets it, and defaults still valid, the passed
        // values are kept and only the defaulted fields are cleared: 0x7e000 clears shape and
        // containerColor, while 0xe000 clears only shape.
        if ((changed and 1)!=0 && !compose.defaultsInvalid) {
            compose.skipToGroupEnd()
            finalBF = (if ((defaultFlags and 0x20)!=0) flags and 0x7e000.inv() else flags and 0xe000.inv()) and
                    0xe000000.inv()
            if ((defaultFlags and 0x800)!=0) {
                finalx3 = finalx3 and 0x70.inv()
            }
            shape1 = shape
            border1 = border
            contentPadding1 = contentPadding
            interactionSource1 = interactionSource
        } else {
            // Defaults are enabled, not loading, 2dp elevation, no border and 16sp text, with
            // colours from colour resources. Shape and padding come from dimension resources.
            if (enabledDefault!=0) {
                enabledValue = true
            }
            loading = if (loadingDefault!=0) false else loading
            shape1 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                PrimitiveResources_androidKt.dimensionResource(2131165268, compose, 6))
            var defaulted = flags and 0xe000.inv()
            if ((defaultFlags and 0x20)!=0) {
                color = ColorResources_androidKt.colorResource(2131099695, compose, 6)
                defaulted = flags and 0x7e000.inv()
            }
            elevationValue = if (elevationDefault!=0) Dp.constructor_impl(2f) else elevationValue
            border1 = if (borderDefault!=0) null else border
            contentPadding1 = PaddingKt.PaddingValues_a9UjIt4(
                PrimitiveResources_androidKt.dimensionResource(2131165270, compose, 6),
                PrimitiveResources_androidKt.dimensionResource(2131166480, compose, 6),
                PrimitiveResources_androidKt.dimensionResource(2131165270, compose, 6),
                PrimitiveResources_androidKt.dimensionResource(2131166480, compose, 6))
            finalBF = defaulted and 0xe000000.inv()
            size = if (fontSizeDefault!=0) TextUnitKt.getSp(16) else size
            if ((defaultFlags and 0x800)!=0) {
                contentColor = ColorResources_androidKt.colorResource(2131099772, compose, 6)
                finalx3 = finalx3 and 0x70.inv()
            }
            // The interaction source is created once and remembered in a keyed group, so later
            // passes reuse it.
            compose.startReplaceGroup(-1458704099)
            var r = compose.rememberedValue()
            if (r==Composer.Empty) {
                r = InteractionSourceKt.MutableInteractionSource()
                compose.updateRememberedValue(r)
            }
            interactionSource1 = r as MutableInteractionSource
            compose.endReplaceGroup()
        }
        compose.endDefaults()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1305358175,
                finalBF,
                finalx3,
                "com.mireno.app.ui.views.EnvoyComposeButton (EnvoyComposeButton.kt:56)"
            )
        }
        val defaults = ButtonDefaults
        val stable = ButtonDefaults.`$stable`
        // Shifts move fields from finalBF into each callee's layout: shr 15 takes containerColor
        // from bits 16 to 18 down to bits 1 to 3, shr 18 does the same for elevation, shr 3 moves
        // border from bits 22 to 24 to 19 to 21, and shl 18 moves interactionSource from bits 7 to
        // 9 of changed1 to 25 to 27. The content lambda shares ButtonContentLambda's trace key.
        ButtonKt.Button(onClick,modifier,enabledValue,shape1,
            defaults.buttonColors_ro_MJ88(color,0L,0L,0L,compose,
                ((finalBF shr 15) and 0xe) or (stable shl 12),14),
            defaults.buttonElevation_R_JCAzs(elevationValue,0.0f,0.0f,0.0f,0.0f,compose,
                ((finalBF shr 18) and 0xe) or (stable shl 15),30),
            border1,contentPadding1,interactionSource1,
            ComposableLambdaKt.rememberComposableLambda(-331079857,true,
                ButtonContentLambda(contentColor,size,text,loading),compose,54),
            compose,
            ((finalBF shr 3) and 0x380000) or ((finalBF and 0xe) or 0x30000000 or (finalBF and 0x70) or
                    (finalBF and 0x380)) or ((finalx3 shl 18) and 0xe000000),
            0)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope = compose.endRestartGroup()
    if (scope!=null) {
        // The restart lambda gets the resolved values with the original flag words and
        // defaultFlags.
        scope.updateScope(EnvoyComposeButtonUpdateLambda(onClick,modifier,enabledValue,loading,shape1,color,
            elevationValue,border1,contentPadding1,size,text,contentColor,interactionSource1,changed,changed1,
            defaultFlags))
    }
}
