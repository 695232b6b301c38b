/*
 * Holds the template picker's UI state and writes it to and reads it from a Parcel by hand.
 * writeToParcel and CREATOR must handle the fields in the same order: the type name, the
 * expanded-id count and the ids, the category count and the categories, a presence flag and the
 * template, the refreshing flag as an int, then a presence flag and the error. A change to one
 * side must be mirrored on the other, or reading shifts onto the wrong values.
 */
package app.selecttemplate

import android.os.Parcel
import android.os.Parcelable
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import app.card.StateError

data class SelectTemplateState(
    val type: SelectTemplateEventType = SelectTemplateEventType.BASE,
    val categoryExpandedList: Set<String> = mutableSetOf(),
    val templateCategoryList: List<AnnouncementTemplateCategory> = listOf(),
    val selectedTemplate: AnnouncementTemplate? = null,
    val isRefreshing: Boolean = false,
    val error: StateError? = null
): Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The enum is stored by name, so renaming a constant breaks restoring parcels written
            // before the rename.
            writeString(type.name)
            // The count is written first so the reader knows how many strings follow; for example,
            // two expanded ids produce 2, id1, id2.
            writeInt(categoryExpandedList.size)
            for (categoryId in categoryExpandedList) {
                writeString(categoryId)
            }
            writeInt(templateCategoryList.size)
            for (category in templateCategoryList) {
                category.writeToParcel(this, flags)
            }
            // Nullable values are preceded by a presence flag
            if (selectedTemplate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedTemplate.writeToParcel(this, flags)
            }
            writeInt(if (isRefreshing) 1 else 0)
            if (error == null) {
                writeInt(0)
            } else {
                writeInt(1)
                error.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectTemplateState> = object : Parcelable.Creator<SelectTemplateState> {
            override fun createFromParcel(parcel: Parcel): SelectTemplateState {
                // valueOf throws for a name that matches no constant, and the null assertion
                // throws if the string is missing.
                val type = SelectTemplateEventType.valueOf(parcel.readString()!!)
                val expandedCount = parcel.readInt()
                // A LinkedHashSet keeps the ids in the order they were written.
                val categoryExpandedList = LinkedHashSet<String>(expandedCount)
                repeat(expandedCount) {
                    categoryExpandedList.add(parcel.readString()!!)
                }
                val categoryCount = parcel.readInt()
                val templateCategoryList = ArrayList<AnnouncementTemplateCategory>(categoryCount)
                repeat(categoryCount) {
                    templateCategoryList.add(AnnouncementTemplateCategory.CREATOR.createFromParcel(parcel))
                }
                val selectedTemplate = if (parcel.readInt() == 0) {
                    null
                } else {
                    AnnouncementTemplate.CREATOR.createFromParcel(parcel)
                }
                val isRefreshing = parcel.readInt() != 0
                val error = if (parcel.readInt() == 0) {
                    null
                } else {
                    StateError.CREATOR.createFromParcel(parcel)
                }
                return SelectTemplateState(
                    type = type,
                    categoryExpandedList = categoryExpandedList,
                    templateCategoryList = templateCategoryList,
                    selectedTemplate = selectedTemplate,
                    isRefreshing = isRefreshing,
                    error = error
                )
            }

            override fun newArray(size: Int): Array<SelectTemplateState?> = arrayOfNulls(size)
        }
    }
}
