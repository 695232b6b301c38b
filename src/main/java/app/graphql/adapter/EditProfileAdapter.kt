/*
 * Maps the "editProfile" response object to EditProfileData and back, giving the nested object to
 * ContactInfoAdapter wrapped by obj(false). fromJson keeps the last value seen for the name and
 * stops at the first result other than 0.
 */
package app.graphql.adapter

import app.graphql.EditProfile
import app.graphql.EditProfileData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EditProfileAdapter : Adapter<EditProfileData> {
    val RESPONSE_NAMES = listOf("editProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditProfileData {
        var editProfile: EditProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> editProfile = ContactInfoAdapter.obj(false)
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // editProfile must be present and non-null. Otherwise the !! throws a NullPointerException
        // here instead of returning data.
        return EditProfileData(
                editProfile = editProfile!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditProfileData) {
        writer.name("editProfile")
        ContactInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.editProfile)
    }
}
