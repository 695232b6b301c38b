/*
 * Describes a GraphQL mutation that asks the server for a direct upload target for one file, given
 * its name, content type, byte size, checksum and an optional prefix. The Apollo runtime sends
 * document() with the variables written by serializeVariables, reads the reply through the adapter
 * from adapter(), and builds the selection set from rootField(). Instances compare, hash and print
 * by all five inputs.
 */
package app.graphql

import app.graphql.adapter.CreateDirectUploadAdapter
import app.graphql2.CreateDirectUploadMutation as CreateDirectUploadSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * The constructor values become the operation variables; filename feeds the fileName argument in
 * the document, so the variable name and the argument name differ in case.
 */
class CreateDirectUploadMutation(val filename: String, val contentType: String, val byteSize: Int, val checksum: String, val prefix: Optional<String?>) : Mutation<CreateDirectUploadData> {
    override fun id() = "e0577196376e1df0ec6e87dae0f5372f98f3cf8aac77327487274d478cdc58d7"

    override fun name() = "CreateDirectUpload"

    // Operation document
    override fun document() = "mutation CreateDirectUpload(\$filename: String!, \$contentType: String!, \$byteSize: Int!, \$checksum: String!, \$prefix: String) { createDirectUpload(fileName: \$filename, contentType: \$contentType, byteSize: \$byteSize, checksum: \$checksum, prefix: \$prefix) { blobId signedBlobId url headers key } }"

    // Writes the operation variables; prefix only when it is present
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Each key written here must match a $ name declared in the document: filename,
        // contentType, byteSize, checksum and prefix.
        writer.name("filename")
        StringAdapter.toJson(writer, customScalarAdapters, filename)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, contentType)
        writer.name("byteSize")
        IntAdapter.toJson(writer, customScalarAdapters, byteSize)
        writer.name("checksum")
        StringAdapter.toJson(writer, customScalarAdapters, checksum)
        // An Absent prefix leaves the key out, so the request carries no prefix variable at all,
        // while Present(null) still writes the key with a JSON null.
        if (prefix is Optional.Present) {
            writer.name("prefix")
            // present() wraps the nullable string adapter so that it takes the Optional.Present
            // wrapper and writes the value inside it.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, prefix)
        }
    }

    // Response adapter
    override fun adapter() = CreateDirectUploadAdapter.obj(false)

    // Root field with its selections
    override fun rootField() = CompiledField.Builder("data", MutationType.type).selections(CreateDirectUploadSelections.operations).build()

    override fun toString(): String {
        return "CreateDirectUploadMutation(filename=$filename, contentType=$contentType, byteSize=$byteSize, checksum=$checksum, prefix=$prefix)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateDirectUploadMutation) return false
        if (filename != other.filename) return false
        if (contentType != other.contentType) return false
        if (byteSize != other.byteSize) return false
        if (checksum != other.checksum) return false
        if (prefix != other.prefix) return false
        return true
    }

    /**
     * Folds the five fields in declaration order as result = result * 31 + next, so reordering the
     * fields would change every hash.
     */
    override fun hashCode(): Int {
        var result = filename.hashCode()
        result = result * 31 + contentType.hashCode()
        result = result * 31 + byteSize.hashCode()
        result = result * 31 + checksum.hashCode()
        result = result * 31 + prefix.hashCode()
        return result
    }
}
