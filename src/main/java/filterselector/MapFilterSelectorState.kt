/*
 * Holds the selector type and an optional list of filter categories, and writes and reads them
 * through Parcel. writeToParcel writes the type name, then a presence flag, then the count and
 * each category. CREATOR reads them back in exactly that order, so the two must change together.
 * CREATOR returns null instead of a state when the type string or any category comes back null.
 */
package filterselector

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import com.mireno.data.legacy.models.maps.MapFilterCategory

data class MapFilterSelectorState(
    val type: FilterSelectorType,
    val mapFilterCategories: ArrayList<MapFilterCategory>?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)

        val filterCategories = mapFilterCategories

        // A flag of 0 marks a null list and 1 a present one. An empty list writes 1 and then a
        // count of 0, and it is restored as an empty list rather than null.
        if (filterCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(filterCategories.size)

            for (category: MapFilterCategory in filterCategories) {
                out.writeParcelable(category, flags)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR = ParcelCreator {
            // A null string makes CREATOR return null, while a name that matches no
            // FilterSelectorType constant makes valueOf throw.
            val type = FilterSelectorType.valueOf(it.readString() ?: return@ParcelCreator null)

            val categories: ArrayList<MapFilterCategory>? = if (it.readInt() == 0) {
                null
            } else {
                val mapFilterCategoryCount = it.readInt()
                val filterCategories = ArrayList<MapFilterCategory>(mapFilterCategoryCount)
                var filterCategoryIndex = 0

                while (filterCategoryIndex < mapFilterCategoryCount) {
                    // A single null category discards the whole state, not just that entry.
                    filterCategories += it.readParcelable<MapFilterCategory>(javaClass.classLoader) ?: return@ParcelCreator null
                    filterCategoryIndex++
                }

                filterCategories
            }

            MapFilterSelectorState(
                type,
                categories
            )
        }

    }
}
