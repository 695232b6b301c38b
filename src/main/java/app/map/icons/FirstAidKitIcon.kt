/*
 * Returns a newly composed first aid kit marker on each invoke. It applies the kit's color and
 * icon from MapFeatureResources to a fresh pin through the two SharedUtils tint helpers.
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

class FirstAidKitIcon(owner: MapMarkerRenderer) : () -> Any? {

    private val owner: MapMarkerRenderer = owner

    override fun invoke(): Any? {

        var context: Context = owner.context
        var color = MapFeatureResources.getFeatureColor(MapFeature.Type.FIRST_AID_KIT)
        var image = MapFeatureResources.getFeatureIcon(MapFeature.Type.FIRST_AID_KIT)

        var drawable = ContextCompat
            .getDrawable(context, R.drawable.pin) ?: throw IllegalStateException(SharedUtils.missingMessage(Drawable::class.java, " is not found."))

        // Requires a layer-list pin; layer refers to the same object as drawable, so the changes
        // below reach the returned value.
        var layer = drawable as LayerDrawable

        val finalFillDrawable = ComposeHelpers
            .tintAndGetLayerDrawable(context, android.R.color.white, layer.getDrawable(1), layer, 2)

        // Receives the helper's layer 1 result as its base, together with the feature color and
        // icon.
        val imageDrawable = ComposeHelpers.tintAndGetDrawable(context, color, finalFillDrawable, context, image)

        layer.setDrawableByLayerId(R.id.image, imageDrawable)

        return drawable
    }
}
