/*
 * Produces the pin icon for accessible features each time it is invoked, reading the feature color
 * and icon from MapFeatureResources and layering them onto a pin freshly loaded from the
 * renderer's context.
 */
package app.map.icons

import com.mireno.app.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat

import app.http2.SharedUtils
import app.map.MapFeatureResources
import app.http2.SharedUtils as ComposeHelpers
import com.mireno.data.legacy.models.maps.MapFeature

class AccessibleIcon(owner: MapMarkerRenderer) : () -> Any? {

    private val owner: MapMarkerRenderer = owner

    override fun invoke(): Any {

        var context: Context = owner.context
        var color = MapFeatureResources.getFeatureColor(MapFeature.Type.ACCESSIBLE)
        var image = MapFeatureResources.getFeatureIcon(MapFeature.Type.ACCESSIBLE)

        var drawable = ContextCompat
            .getDrawable(context, R.drawable.pin) ?: throw IllegalStateException(SharedUtils.missingMessage(Drawable::class.java, " is not found."))
        // The cast fails unless the pin resource is a layer list; layer and drawable are one
        // object, so the edits below change what is returned.
        var layer = drawable as LayerDrawable

        val finalFillDrawable = ComposeHelpers.tintAndGetLayerDrawable(context, android.R.color.white, layer.getDrawable(1), layer, 2)
        val imageDrawable = ComposeHelpers.tintAndGetDrawable(context, color, finalFillDrawable, context, image)
        layer.setDrawableByLayerId(R.id.image, imageDrawable)

        return drawable
    }
}
