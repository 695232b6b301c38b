package app.map.icons

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import app.http2.SharedUtils
import app.map.MapFeatureResources
import com.mireno.app.R
import com.mireno.data.legacy.models.maps.MapFeature

/**
 * Builds the mothers' room pin for the [owner] renderer: the pin with a white background and the mothers' room icon
 * in its feature color, like the other point-of-interest pins.
 */
class MothersRoomIcon(private val owner: MapMarkerRenderer) : () -> Any? {

    override fun invoke(): Any {
        val context = owner.context
        val color = MapFeatureResources.getFeatureColor(MapFeature.Type.MOTHERS_ROOM)
        val image = MapFeatureResources.getFeatureIcon(MapFeature.Type.MOTHERS_ROOM)

        val drawable = ContextCompat.getDrawable(context, R.drawable.pin)
            ?: throw IllegalStateException(SharedUtils.missingMessage(Drawable::class.java, " is not found."))
        val layer = drawable as LayerDrawable

        val background = SharedUtils.tintAndGetLayerDrawable(context, android.R.color.white, layer.getDrawable(1), layer, 2)
        layer.setDrawableByLayerId(R.id.image, SharedUtils.tintAndGetDrawable(context, color, background, context, image))
        return drawable
    }
}
