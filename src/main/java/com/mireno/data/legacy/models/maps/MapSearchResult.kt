package com.mireno.data.legacy.models.maps

import android.os.Parcelable

/**
 * Search result on a map, either an employee or a feature
 */
interface MapSearchResult : Parcelable {

    /**
     * Tells callers which kind of result this is.
     */
    val type: Type

    enum class Type {
        EMPLOYEE,
        FEATURE
    }
}
