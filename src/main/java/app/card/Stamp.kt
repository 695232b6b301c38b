/*
 * Holds one sign-in entry as a parcelable stamp: sign-in and sign-out times, image URLs, entry id,
 * the visitor's form answers and a display rotation. The secondary constructor takes the rotation
 * from the caller and flattens the entry's user data into an ordered field-to-value map.
 * writeToParcel and CREATOR must stay in matching order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import app.graphql.Entry3
import app.graphql.UserDatum
import java.util.Date

data class Stamp(
    val dateSignedIn: Date?,
    val dateSignedOut: Date?,
    val avatarUrl: String?,
    val largeStampUrl: String?,
    val smallStampUrl: String?,
    val id: String,
    val formFields: LinkedHashMap<String, String>,
    val rotation: Float
): Parcelable {

    /**
     * A missing passportStamp yields null for both stamp URLs.
     */
    constructor(entry: Entry3, rotation: Float) : this(
        entry.signedInAt,
        entry.signedOutAt,
        entry.photoUrl,
        entry.passportStamp?.large,
        entry.passportStamp?.small,
        entry.id,
        // convert the userData field into a map that easily returns fieldName = userProvidedValue
        formFieldsOf(entry.userData.filterIsInstance<UserDatum>()),
        rotation
    )

    override fun describeContents() = 0

    /**
     * The map is written as its size followed by key and value pairs in iteration order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(dateSignedIn)
        out.writeSerializable(dateSignedOut)
        out.writeString(avatarUrl)
        out.writeString(largeStampUrl)
        out.writeString(smallStampUrl)
        out.writeString(id)
        out.writeInt(formFields.size)
        formFields.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
        out.writeFloat(rotation)
    }

    companion object {

        @JvmField
        val CREATOR = createParcel { parcel ->
            Stamp(
                dateSignedIn = parcel.readSerializable() as Date?,
                dateSignedOut = parcel.readSerializable() as Date?,
                avatarUrl = parcel.readStringOrNull(),
                largeStampUrl = parcel.readStringOrNull(),
                smallStampUrl = parcel.readStringOrNull(),
                id = parcel.readStringOrNull()!!,
                formFields = LinkedHashMap<String, String>().also { result ->
                    repeat(parcel.readInt()) {
                        // Reading into a LinkedHashMap keeps the pairs in the order they were
                        // written.
                        result[parcel.readString().toString()] = parcel.readString().toString()
                    }
                },
                rotation = parcel.readFloat()
            )
        }

        /**
         * A null value becomes an empty string. With duplicate field names the later value wins
         * while the key keeps its first position, so "Name"→"A" then "Name"→"B" gives one
         * "Name"="B" entry.
         */
        private fun formFieldsOf(fields: Iterable<UserDatum>): LinkedHashMap<String, String> {
            return fields.associate { it.field to it.value.orEmpty() }.toMap(LinkedHashMap())
        }
    }
}
