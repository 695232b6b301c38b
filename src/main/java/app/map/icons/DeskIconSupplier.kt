/*
 * Builds the map marker drawable for desk features. It loads the shared marker_map_feature layer
 * list, tints its layers, and swaps the layer with id markerView for a composite of the fixed
 * roomColor background and the desk icon. As a no-argument function object, each invoke call reads
 * the renderer's context afresh and returns a newly loaded marker.
 */
package app.map.icons

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import app.map.MapFeatureResources
import com.mireno.app.R
import com.mireno.data.legacy.models.maps.MapFeature
import app.http2.SharedUtils.tintAndGetDrawable
import app.http2.SharedUtils.tintAndGetLayerDrawable
import kotlin.jvm.internal.Lambda
import app.http2.SharedUtils.missingMessage as classMessage

internal class DeskIconSupplier(private val owner: MapMarkerRenderer) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        val context = owner.context

        val backgroundColor = R.color.roomColor
        val icon = MapFeatureResources.getFeatureIcon(MapFeature.Type.DESK)

        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.marker_map_feature
        ) ?: error(classMessage(Drawable::class.java, " is not found."))

        // The cast throws ClassCastException unless the resource is a layer list.
        val layers = drawable as LayerDrawable
        layers.setDrawableByLayerId(R.id.markerView, tintAndGetDrawable(
            context,
            backgroundColor,
            // Tint and apply background drawable
            tintAndGetLayerDrawable(
                context,
                android.R.color.white,
                layers.getDrawable(1),
                layers,
                2
            ),
            context,
            icon
        ))

        return drawable
    }

}
