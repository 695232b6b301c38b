/*
 * Wraps a URL string as a Parcelable: it writes only the string, which TypedParcelCreator kind 6
 * reads back.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

data class WebLink(val url : String) : ProfileParcelable() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    // The string form uses the short type name.
    override fun toString() = "Web(url=$url)"

    companion object {
        /**
         * The unchecked cast holds because kind 6 builds a WebLink.
         */
        @JvmField val CREATOR = TypedParcelCreator(6) as Parcelable.Creator<WebLink>
    }
}
