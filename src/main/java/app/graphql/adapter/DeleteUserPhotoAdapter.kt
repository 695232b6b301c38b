/*
 * Maps the deleteUserPhoto payload to DeleteUserPhotoData in both directions, delegating the
 * nested object to IdImageAdapter2 wrapped by obj(false).
 */
package app.graphql.adapter

import app.graphql.DeleteUserPhoto
import app.graphql.DeleteUserPhotoData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeleteUserPhotoAdapter: Adapter<DeleteUserPhotoData> {
    /**
     * A one-element name list, so selectName can only report index 0, for deleteUserPhoto.
     */
    val RESPONSE_NAMES = "deleteUserPhoto".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserPhotoData {
        var deleteUserPhoto: DeleteUserPhoto? = null

        // Ends on the first selection other than 0. If deleteUserPhoto never appeared, the !! in
        // the return throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteUserPhoto = IdImageAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> return DeleteUserPhotoData(deleteUserPhoto!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserPhotoData) {
        writer.name("deleteUserPhoto")
        IdImageAdapter2.obj(false).toJson(writer, customScalarAdapters, value.deleteUserPhoto)
    }
}
