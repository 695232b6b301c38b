package tooltips

import android.view.View
import androidx.core.view.doOnLayout
import com.skydoves.balloon.Balloon

/**
 * Shows [balloon] below this view once the view is laid out and attached, so the tooltip has an
 * anchor with a size and a window to show in.
 */
fun View.attachTooltipWhenReady(balloon: Balloon) {
    doOnLayout { anchor ->
        if (anchor.isAttachedToWindow) balloon.showAlignBottom(anchor)
    }
}
