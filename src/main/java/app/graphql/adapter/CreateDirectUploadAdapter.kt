/*
 * Converts the "createDirectUpload" response object to CreateDirectUploadData and back, with
 * BlobUploadAdapter handling the nested object through obj(false). Reading stops when selectName
 * returns anything but index 0, and the nested value is required.
 */
package app.graphql.adapter

import app.graphql.CreateDirectUpload
import app.graphql.CreateDirectUploadData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateDirectUploadAdapter : Adapter<CreateDirectUploadData> {
    val RESPONSE_NAMES = listOf("createDirectUpload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDirectUploadData {
        var createDirectUpload: CreateDirectUpload? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createDirectUpload = BlobUploadAdapter.obj(false)
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws when the response lacked createDirectUpload or held null for it.
        return CreateDirectUploadData(
                createDirectUpload = createDirectUpload!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateDirectUploadData) {
        writer.name("createDirectUpload")
        // Writing mirrors reading: the same name, then the nested object through the same
        // obj(false) wrapper.
        BlobUploadAdapter.obj(false).toJson(writer, customScalarAdapters, value.createDirectUpload)
    }
}
