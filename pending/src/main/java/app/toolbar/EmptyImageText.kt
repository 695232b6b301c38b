/*
 * Shows an empty-state block: a full-width picture, then an optional bold title and an optional
 * medium-weight message, centred in a full-width column. The overload taking resource ids turns
 * each non-null id into a string and calls the string overload, so both paths end in the same
 * layout. Each overload reads its changed flags, skips when nothing changed, and then registers a
 * restart lambda with the scope from endRestartGroup so the runtime can re-run it.
 */
package app.toolbar

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import app.compose.lambdas.ComposableLambda2
import app.navigation.ComposeHelpers
import theme.AppFonts
import app.theme.SpacingTokens
import app.ui.incomingcall.RecomposeHeaderLambda

/**
 * titleResId owns bits 1 to 3 of changed and messageResId bits 4 to 6. Bit 1 of defMask means the
 * message was omitted, and it then becomes null.
 */
fun EmptyImageText(titleResId:Int?,messageResId:Int?,composer:Composer,changed:Int,defMask:Int) {
    val compose = composer.startRestartGroup(1021732863)
    var flags:Int
    // A field is compared only when the caller left it zero: 4 marks the id as different, 2 as the
    // same.
    if ((changed and 0xe)==0) {
        flags = (if (compose.changed(titleResId))4 else 2) or changed
    } else {
        flags = changed
    }

    val defExpr = defMask and 2
    if (defExpr!=0) {
        // An omitted message gets both bits 4 and 5 set without a comparison, since its value will
        // be null.
        flags = flags or 0x30
    } else if ((changed and 0x70)==0) {
        flags = flags or (if (compose.changed(messageResId))32 else 16)
    }

    var newFinal = messageResId
    // 0x5b keeps bit 0 plus the low and top bit of each field. The result is 18 only when both ids
    // read as unchanged and nothing is forced. For example, 2 or 16 gives 18 and skips, while 4 or
    // 16 gives 16 and runs.
    if ((flags and 0x5b)==18 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        if (defExpr!=0) {
            newFinal = null
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1021732863,flags,-1,"com.mireno.app.ui.views.EmptyImageText (EmptyImageText.kt:70)")
        }

        // Each lookup has its own replace group, so a null id, which skips stringResource, does
        // not shift the other lookup's slots.
        compose.startReplaceGroup(251902622)
        val stringTitle = titleResId?.let { StringResources_androidKt.stringResource(it,compose,0) }
        compose.endReplaceGroup()
        compose.startReplaceGroup(251904286)
        val stringMessage = newFinal?.let { StringResources_androidKt.stringResource(it,compose,0) }
        compose.endReplaceGroup()
        EmptyImageText(stringTitle,stringMessage,compose,0)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    val scope = compose.endRestartGroup()
    if (scope!=null) {
        // The restart lambda keeps the original changed and defMask, and newFinal, which still
        // holds the passed id when the body was skipped.
        scope.updateScope(ComposableLambda2(titleResId,newFinal,changed,defMask))
    }
}

fun EmptyImageText(title:String?,message:String?,composer:Composer,changed:Int) {
    val compose = composer.startRestartGroup(1890025957)
    var localChanged = if ((changed and 0xe)==0) {
        changed or (if (compose.changed(title))4 else 2)
    } else {
        changed
    }
    if ((changed and 0x70)==0) {
        localChanged = localChanged or (if (compose.changed(message))32 else 16)
    }

    if ((localChanged and 0x5b)==18 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1890025957,localChanged,-1,"com.mireno.app.ui.views.EmptyImageText (EmptyImageText.kt:28)")
        }

        val stack = SizeKt.fillMaxWidth(Modifier)
        val col = ColumnKt.columnMeasurePolicy(
            Arrangement.Center,
            Alignment.CenterHorizontally,compose,54)
        val i = ComposablesKt.getCurrentCompositeKeyHash(compose,0)
        val localMem = compose.currentCompositionLocalMap
        val mIg = ComposedModifierKt.materializeModifier(compose,stack)
        val uI = ComposeUiNode.Companion

        val constructor = uI.constructor
        if (compose.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // A new layout node is created only while inserting; on later passes the existing node is
        // reused.
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }

        // Column node: apply measure policy, locals, key hash and modifier
        val u = Updater.constructor_impl(compose)
        val updt = ComposeHelpers.updateMeasurePolicy(uI,u,col,u,localMem)
        // The key hash is written only on first insertion or when it differs from the remembered
        // value.
        if (u.inserting || u.rememberedValue()!=i) {
            ComposeHelpers.updateCompositeKeyHash(i,u,i,updt)
        }

        Updater.set_impl_2(u,mIg,uI.setModifier)
        val columnScope = ColumnScopeInstance
        val modifier = SizeKt.fillMaxWidth(Modifier)
        val spacingStable = SpacingTokens.stable

        val modifier2 = PaddingKt.padding_3ABfNKs(modifier, ComposeHelpers.replaceGroupDimension(compose,886671806,2131166485,compose,0))

        // FillWidth scales the picture to the column width while keeping its aspect ratio, with
        // equal padding on all sides from a dimension resource.
        ImageKt.Image(PainterResources_androidKt.painterResource(2131231608,compose,6),"",modifier2,null,ContentScale.Companion.FillWidth,0.0f,null,compose,24584,104)
        compose.startReplaceGroup(1696096401)

        // The title is 17sp bold on 22sp lines and is emitted only when not null.
        if (title!=null) {
            val family = AppFonts.fontFamily()
            val sp = TextUnitKt.getSp(17)
            val sp2 = TextUnitKt.getSp(22)
            val weightBold = FontWeight.Companion.Bold
            val color = ColorResources_androidKt.colorResource(2131099756,compose,6)
            TextKt.Text__4IGK_g(title,null,color,sp,null,weightBold,family,0L,null,null, sp2,0,false,0,0,null,null,compose,199680,6,129938)
        }

        compose.endReplaceGroup()
        compose.startReplaceGroup(1696104520)
        // The message is 15sp medium weight on 22sp lines, with top padding from a dimension
        // resource.
        if (message!=null) {
            val modifier4 = PaddingKt.padding_qDBjuR0(Modifier,0.0f,ComposeHelpers.replaceGroupDimension(compose,-625192970,2131166480,compose,0),0.0f,0.0f)
            val family = AppFonts.fontFamily()
            val sp3 = TextUnitKt.getSp(15)
            val sp4 = TextUnitKt.getSp(22)
            val weightMedium = FontWeight.Companion.Medium
            val color2 = ColorResources_androidKt.colorResource(2131099754,compose,6)
            TextKt.Text__4IGK_g(message,modifier4,color2,sp3,null,weightMedium,family,0L,null,null, sp4,0,false,0,0,null,null,compose,199680,6,129936)
        }

        if (ComposeHelpers.endNodeIsTracing(compose)) {
            ComposerKt.traceEventEnd()
        }
    }

    val scope = compose.endRestartGroup()
    if (scope!=null) {
        scope.updateScope(RecomposeHeaderLambda(changed,1,title,message))
    }
}
