package app.graphql

import app.graphql.adapter.EditProfileAdapter
import app.schema.MutationType
import app.graphql2.EditProfileSelections

/**
 * Unlike SignInInviteMutation, every field has a default, so either variable can be omitted.
 */
data class EditProfileMutation(
        val formattedName: T5.y3_2<String?> = D.W_2.a,
        val phoneNumber: T5.y3_2<String?> = D.W_2.a
): D.P_2 {
    override fun c(): D.r_2 =
            D.r_2(
                    "data",
                    MutationType.type,
                    null,
                    emptyList(),
                    emptyList(),
                    EditProfileSelections.editProfileFields
            )

    // Only variables that were given are written
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        // Each key here must match a variable name declared in b().
        if(formattedName is D.X_2)  {
            writer.y("formattedName")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters,
                    formattedName )
        }
        if(phoneNumber is D.X_2)  {
            writer.y("phoneNumber")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters,
                    phoneNumber )
        }
    }

    override fun a(): D.S_2 = D.c_2.c(EditProfileAdapter, false)

    /**
     * Both variables are nullable String; the selected fields match EditProfile's properties.
     */
    override fun b(): String =
    // language=GraphQL
    "mutation EditProfileMutation(\$formattedName: String, \$phoneNumber: String) { editProfile(formattedName: \$formattedName, phoneNumber: \$phoneNumber) { id formattedName phoneNumber } }"

    override fun id(): String = "787adf29910f951e7911078a685643fc71c5aa241e1b7331ff6c86966dffb351"

    override fun name(): String = "EditProfileMutation"
}
