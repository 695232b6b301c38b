package app.graphql.adapter

import app.graphql.DeleteUserPhoto
import app.graphql.DeleteUserPhotoData
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

/**
 * Holds the required deleteUserPhoto result, with its fields parsed by IdImageAdapter2.
 */
object DeleteUserPhotoAdapter: Adapter<DeleteUserPhotoData> {
    val RESPONSE_NAMES = "deleteUserPhoto".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserPhotoData {
        var deleteUserPhoto: DeleteUserPhoto? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the key never appears, deleteUserPhoto!! throws NullPointerException when the
                // loop ends. A repeated key keeps the last value.
                0 -> deleteUserPhoto = Adapters.wrap(IdImageAdapter2, false).fromJson(reader, customScalarAdapters)
                else -> return DeleteUserPhotoData(deleteUserPhoto!!)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserPhotoData) {
        writer.name("deleteUserPhoto")
        Adapters.wrap(IdImageAdapter2, false).toJson(writer, customScalarAdapters, value.deleteUserPhoto)
    }
}
