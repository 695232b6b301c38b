/*
 * A no-argument click callback that passes its stored map feature type to the selection callback.
 */
package filterselector

import com.mireno.data.legacy.models.maps.MapFeature

class FilterTypeClick(private val onSelect: FilterTypeSelected, private val type: MapFeature.Type) : () -> Unit {

    override fun invoke() {
        onSelect.invoke(type)
    }
}
