/*
 * Builds a desk badge pin on each invoke. It reuses the desk feature icon but not its color, and
 * layers it onto a newly loaded pin through nested SharedUtils helper calls.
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

class DeskBadgeIcon(owner: MapMarkerRenderer) : () -> Any? {

    private val owner: MapMarkerRenderer = owner

    override fun invoke(): Any {

        var context: Context = owner.context
        var image = MapFeatureResources.getFeatureIcon(MapFeature.Type.DESK)

        var drawable = ContextCompat
            .getDrawable(context, R.drawable.pin) ?:
        throw IllegalStateException(SharedUtils.missingMessage(Drawable::class.java, " is not found."))

        // The cast requires a layer-list pin; edits made through layer change the drawable that is
        // returned.
        var layer = drawable as LayerDrawable

        // The desk icon always uses a fixed color instead of the feature color
        var imageDrawable = ComposeHelpers.tintAndGetDrawable(context,
            R.color.blue_500,
            ComposeHelpers.tintAndGetLayerDrawable(context, android.R.color.white,
                layer.getDrawable(1), layer, 2),
            context,
            image)

        // The helper's result replaces the pin's image layer in place.
        layer.setDrawableByLayerId(R.id.image, imageDrawable)

        return drawable
    }
}
