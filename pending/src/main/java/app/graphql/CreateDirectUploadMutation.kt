package app.graphql

import D.A_2
import D.P_2
import D.X_2
import D.c_2
import D.r_2
import H.e_2
import T5.y3_2
import app.graphql.adapter.CreateDirectUploadAdapter
import app.graphql2.CreateDirectUploadSelections
import app.schema.MutationType

/**
 * Variables for one createDirectUpload call. byteSize is an Int, so a size above 2,147,483,647
 * bytes cannot be passed.
 */
class CreateDirectUploadMutation(val filename: String, val contentType: String, val byteSize: Int, val checksum: String, val prefix: y3_2<String?>) : P_2 {
    override fun id() = "e0577196376e1df0ec6e87dae0f5372f98f3cf8aac77327487274d478cdc58d7"

    override fun name() = "CreateDirectUpload"

    // Operation document
    override fun b() = "mutation CreateDirectUpload(\$filename: String!, \$contentType: String!, \$byteSize: Int!, \$checksum: String!, \$prefix: String) { createDirectUpload(fileName: \$filename, contentType: \$contentType, byteSize: \$byteSize, checksum: \$checksum, prefix: \$prefix) { blobId signedBlobId url headers key } }"

    // Writes the operation variables; prefix only when it is present
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        // The keys must match the $-names in b(). The variable is filename even though the schema
        // argument is fileName.
        writer.y("filename")
        c_2.a.b(writer, customScalarAdapters, filename)
        writer.y("contentType")
        c_2.a.b(writer, customScalarAdapters, contentType)
        writer.y("byteSize")
        c_2.b.b(writer, customScalarAdapters, byteSize)
        writer.y("checksum")
        c_2.a.b(writer, customScalarAdapters, checksum)
        // A prefix is written only when present; otherwise the key is left out entirely, which the
        // document allows because $prefix has no !.
        if (prefix is X_2) {
            writer.y("prefix")
            c_2.d(c_2.i).d(writer, customScalarAdapters, prefix)
        }
    }

    // Response adapter
    override fun a() = c_2.c(CreateDirectUploadAdapter, false)

    // Root field with its selections
    override fun c() = r_2("data", MutationType.type, null, emptyList(), emptyList(), CreateDirectUploadSelections.operations)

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
     * This uses the same fields as equals, so equal mutations share a hash. Each step is result *
     * 31 + next; for example, hashes 1 and 2 give 33.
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
