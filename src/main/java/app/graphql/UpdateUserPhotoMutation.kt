/*
 * Describes the mutation that updates the user's photo from a signedBlobId, selecting id and image
 * uri from the result. The single constructor argument is written as the required signedBlobId
 * variable, and the response is parsed by UpdateUserPhotoAdapter into UpdateUserPhotoData.
 * Equality, hashing and toString depend only on signedBlobId.
 */
package app.graphql

import app.graphql.adapter.UpdateUserPhotoAdapter
import app.graphql2.UpdateUserPhotoSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Update and return the user's photo.
 */
class UpdateUserPhotoMutation(val signedBlobId: String) : Mutation<UpdateUserPhotoData> {
    override fun id(): String = "a1622f9a90567b9adc0f02fc77ed0e780af870e3d573a27464a4b131565c1f13"

    override fun name(): String = "UpdateUserPhoto"

    override fun document(): String = "mutation UpdateUserPhoto(\$signedBlobId: ID!) { updateUserPhoto(signedBlobId: \$signedBlobId) { id image { uri } } }"

    override fun adapter(): Adapter<UpdateUserPhotoData> = UpdateUserPhotoAdapter.obj(false)

    // Root "data" field carrying the mutation's selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(UpdateUserPhotoSelections.updateUserPhotoFields).build()

    /**
     * signedBlobId is declared ID! in the document but written with StringAdapter, because an ID
     * value travels as a JSON string.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("signedBlobId")
        StringAdapter.toJson(writer, customScalarAdapters, signedBlobId)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is UpdateUserPhotoMutation) return false

        if(signedBlobId != other.signedBlobId) return false

        return true
    }

    /**
     * The hash is simply the hash of signedBlobId, so instances that equals treats as the same
     * always hash alike.
     */
    override fun hashCode(): Int = signedBlobId.hashCode()

    override fun toString(): String = StringBuilder().append("UpdateUserPhotoMutation(")

    .append("signedBlobId=").append(signedBlobId)

    .append(")").toString()
}
