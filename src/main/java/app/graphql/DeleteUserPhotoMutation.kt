/*
 * Describes a GraphQL mutation with no variables that deletes the user's photo and selects the
 * result's id and image uri. The adapter reads that result into DeleteUserPhotoData.
 */
package app.graphql

import app.graphql.adapter.DeleteUserPhotoAdapter
import app.graphql2.DeleteUserPhotoSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class DeleteUserPhotoMutation : Mutation<DeleteUserPhotoData> {
    override fun id(): String = "f3e61f742d95a9fa97fc42979f09758a0b7dca38f8178014d6d254d6e451525f"

    override fun name(): String = "DeleteUserPhoto"

    override fun document(): String = "mutation DeleteUserPhoto { deleteUserPhoto { id image { uri } } }"

    /**
     * The document declares no variables, so nothing is written.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = Unit

    override fun adapter(): Adapter<DeleteUserPhotoData> = DeleteUserPhotoAdapter.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(DeleteUserPhotoSelections.deleteUserPhotoFields).build()

    /**
     * With no state, any two instances of exactly this class are equal. An instance of a subclass
     * compares unequal, because the check uses the exact Java class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == DeleteUserPhotoMutation::class.java

    /**
     * Every instance returns the class's hash, which fits equals treating all instances as equal.
     */
    override fun hashCode(): Int = DeleteUserPhotoMutation::class.hashCode()
}
