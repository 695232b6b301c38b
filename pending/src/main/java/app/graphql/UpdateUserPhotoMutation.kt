package app.graphql

import app.graphql.adapter.UpdateUserPhotoAdapter
import app.graphql2.UpdateUserPhotoSelections
import app.schema.MutationType

/**
 * Update and return the user's photo.
 */
class UpdateUserPhotoMutation(val signedBlobId: String) : D.P_2<UpdateUserPhotoData> {
    override fun id(): String = "a1622f9a90567b9adc0f02fc77ed0e780af870e3d573a27464a4b131565c1f13"

    override fun name(): String = "UpdateUserPhoto"

    /**
     * Only id and image uri are selected, so nothing else about the user is refreshed by this
     * call.
     */
    override fun b(): String = "mutation UpdateUserPhoto(\$signedBlobId: ID!) { updateUserPhoto(signedBlobId: \$signedBlobId) { id image { uri } } }"

    override fun a(): D.S_2<UpdateUserPhotoData> = D.c_2.c(UpdateUserPhotoAdapter, false)

    // Root "data" field carrying the mutation's selections
    override fun c(): D.r_2 = D.r_2("data", MutationType.type, null, emptyList(), emptyList(), UpdateUserPhotoSelections.root)

    /**
     * signedBlobId is the sole, required variable. It is written with the same adapter used for ID
     * list items in other operations.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("signedBlobId")
        D.c_2.a.b(writer, customScalarAdapters, signedBlobId)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is UpdateUserPhotoMutation) return false

        if(signedBlobId != other.signedBlobId) return false

        return true
    }

    /**
     * Identity rests on signedBlobId alone, so two mutations for the same blob compare equal.
     */
    override fun hashCode(): Int = signedBlobId.hashCode()

    override fun toString(): String = StringBuilder().append("UpdateUserPhotoMutation(")

    .append("signedBlobId=").append(signedBlobId)

    .append(")").toString()
}
