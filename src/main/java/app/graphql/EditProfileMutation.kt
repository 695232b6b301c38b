/*
 * Defines the profile-edit GraphQL mutation, where both variables default to Optional.Absent so a
 * caller can change one field alone. serializeVariables writes only the variables that were given,
 * and document() supplies the query text. rootField() builds the selection tree from
 * EditProfileSelections under MutationType. adapter() turns the reply into EditProfileData through
 * EditProfileAdapter.
 */
package app.graphql

import app.graphql.adapter.EditProfileAdapter
import app.schema.MutationType
import app.graphql2.EditProfileSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class EditProfileMutation(
        val formattedName: Optional<String?> = Optional.Absent,
        val phoneNumber: Optional<String?> = Optional.Absent
): Mutation<EditProfileData> {
    override fun rootField(): CompiledField =
            CompiledField.Builder("data", MutationType.type).selections(EditProfileSelections.editProfileFields).build()

    // Only variables that were given are written
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Present(null) still writes the name with a JSON null, while Absent leaves the key out;
        // for example, Present(null) gives "formattedName":null.
        if(formattedName is Optional.Present)  {
            writer.name("formattedName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    formattedName )
        }
        if(phoneNumber is Optional.Present)  {
            writer.name("phoneNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    phoneNumber )
        }
    }

    override fun adapter(): Adapter<EditProfileData> = EditProfileAdapter.obj(false)

    override fun document(): String =
    // language=GraphQL
    "mutation EditProfileMutation(\$formattedName: String, \$phoneNumber: String) { editProfile(formattedName: \$formattedName, phoneNumber: \$phoneNumber) { id formattedName phoneNumber } }"

    /**
     * Returned as is; nothing here derives it from document(), so editing the query text leaves
     * this value unchanged.
     */
    override fun id(): String = "787adf29910f951e7911078a685643fc71c5aa241e1b7331ff6c86966dffb351"

    override fun name(): String = "EditProfileMutation"
}
