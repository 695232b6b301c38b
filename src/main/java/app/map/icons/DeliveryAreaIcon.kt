/*
 * Creates the delivery area marker whenever it is invoked. The delivery area color and icon are
 * fetched, a fresh pin is loaded from the renderer's context, and the two SharedUtils helpers
 * produce the drawable set as its image layer.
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

class DeliveryAreaIcon(owner: MapMarkerRenderer) : () -> Any? {

    private val owner: MapMarkerRenderer = owner

    override fun invoke(): Any {
        var context: Context = owner.context

        var color = MapFeatureResources
            .getFeatureColor(MapFeature.Type.DELIVERY_AREA)

        var image = MapFeatureResources
            .getFeatureIcon(MapFeature.Type.DELIVERY_AREA)

        var drawable = ContextCompat.getDrawable(context, R.drawable.pin)
            ?: throw IllegalStateException(SharedUtils.missingMessage(Drawable::class.java, " is not found."))

        // Fails with ClassCastException unless the pin is a layer list; layer and drawable refer
        // to one object.
        var layer = drawable as LayerDrawable

        var backgroundDrawable = layer.getDrawable(1)
        val finalFillDrawable = ComposeHelpers
            .tintAndGetLayerDrawable(context, android.R.color.white, backgroundDrawable, layer, 2)
        val imageDrawable = ComposeHelpers.tintAndGetDrawable(context, color, finalFillDrawable, context, image)

        // This in-place edit is why drawable itself is returned.
        layer.setDrawableByLayerId(R.id.image, imageDrawable)

        return drawable
    }
}
