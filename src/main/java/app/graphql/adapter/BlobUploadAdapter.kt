/*
 * Maps the direct-upload creation result between JSON and CreateDirectUpload. fromJson collects
 * each field by its index in RESPONSE_NAMES and then requires all but key. toJson writes the five
 * fields back in a fixed order with key last, as null when absent.
 */
package app.graphql.adapter

import app.graphql.CreateDirectUpload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Reads and writes the createDirectUpload result: the blob's ids, the upload url, the headers the
 * upload must send ("name:value" strings) and the storage key.
 */
object BlobUploadAdapter : Adapter<CreateDirectUpload> {
    /**
     * Index order matters: the fromJson branches 0 to 4 follow this list, so blobId is 0 and key
     * is 4.
     */
    val RESPONSE_NAMES = listOf("blobId", "signedBlobId", "url", "headers", "key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDirectUpload {
        var blobId: String? = null
        var signedBlobId: String? = null
        var url: String? = null
        var headers: List<String>? = null
        var key: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> blobId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> signedBlobId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                // Read as a list whose elements go through StringAdapter one by one.
                3 -> headers = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // key alone uses the nullable adapter, so a JSON null leaves it null without
                // failing the build below.
                4 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // blobId, signedBlobId, url and headers are required, and a missing one throws
        // NullPointerException at its !!; headers is copied into a new ArrayList.
        return CreateDirectUpload(
            blobId = blobId!!,
            signedBlobId = signedBlobId!!,
            url = url!!,
            key = key,
            headers = ArrayList(headers!!)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateDirectUpload) {
        writer.name("blobId")
        StringAdapter.toJson(writer, customScalarAdapters, value.blobId)
        writer.name("signedBlobId")
        StringAdapter.toJson(writer, customScalarAdapters, value.signedBlobId)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("headers")
        // Each header is cast to String before writing; map builds a new list and leaves
        // value.headers untouched.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.headers.map { it as String })
        writer.name("key")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
}
