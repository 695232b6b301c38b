/*
 * Holds a visitor area as a parcelable model built from a map feature fragment.
 */
package com.mireno.data.legacy.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.fragment.VisitorAreaMapFeatureFragment
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VisitorArea(
    val id: String,
    val name: String? = null,
    val visitorCount: Int = 0
) : Parcelable {
    /**
     * Only id and name come from the fragment, so visitorCount stays 0 when built this way.
     */
    constructor(visitorAreaMapFragment: VisitorAreaMapFeatureFragment) : this(
        visitorAreaMapFragment.id,
        visitorAreaMapFragment.name
    )

    override fun describeContents(): Int {
        return 0
    }
}
