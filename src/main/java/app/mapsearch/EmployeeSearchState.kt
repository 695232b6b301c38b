/*
 * Holds the phase of an employee search together with its results as an immutable value that can
 * be put in a Parcel, with equality and hash built from both fields. writeToParcel stores the enum
 * name, then the result count, then each result, and CREATOR reads them back in exactly that
 * order, so the two must be changed together.
 */
package app.mapsearch

import android.os.Parcel
import android.os.Parcelable
import app.card.createParcel
import com.mireno.data.legacy.models.maps.MapSearchResult

class EmployeeSearchState(
    val type: EmployeeSearchEvent,
    val searchResults: List<MapSearchResult>
) : Parcelable {
    /**
     * The no-argument form starts in the BASE phase with no results.
     */
    constructor() : this(EmployeeSearchEvent.BASE, listOf())

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeSearchState) return false

        if (type != other.type) return false
        if (searchResults != other.searchResults) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + searchResults.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmployeeSearchState(type=$type, searchResults=$searchResults)"
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(type.name)
            // The size goes in before the items so the reader knows how many parcelables follow.
            searchResults.also { writeInt(it.size) }.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = createParcel { parcel ->
            EmployeeSearchState(
                parcel.run {
                    // valueOf throws if the stored name no longer matches an EmployeeSearchEvent
                    // constant.
                    EmployeeSearchEvent.valueOf(readString()!!)
                },
                parcel.run {
                    mutableListOf<MapSearchResult>().apply {
                        repeat(readInt()) {
                            // A result that reads back as null is skipped, so the restored list
                            // can be shorter than the count written.
                            readParcelable<MapSearchResult>(MapSearchResult::class.java.classLoader)?.let {
                                add(it)
                            }
                        }
                    }
                }
            )
        }
    }
}
