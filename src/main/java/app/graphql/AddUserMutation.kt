/*
 * Defines the add-user GraphQL mutation as an Apollo Mutation with four string variables, a fixed
 * id and the operation text, and hands response parsing to AddUserMutationAdapter. The client
 * writes the variables with serializeVariables and sends them with document(). It decodes the
 * reply through adapter(), and rootField describes the selection set the reply is expected to
 * match.
 */
package app.graphql

import app.graphql.adapter.AddUserMutationAdapter
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AddUserMutation(
  val email: String,
  val fullName: String,
  val phoneNumber: String,
  val companyName: String
) : Mutation<AddUserData> {
        override fun id(): String = "63bec42920e3ead187a1738bb0a393681483a35e0fc81b19162288ccebaf38a2"

        override fun name(): String = "AddUserMutation"

        /**
         * Only four variables are declared, because the password argument is a literal inside the
         * text, so serializeVariables writes no password.
         */
        override fun document(): String = "mutation AddUserMutation(\$email: String!, \$fullName: String!, \$phoneNumber: String!, \$companyName: String!) { addUser(email: \$email, fullName: \$fullName, password: \"\", phoneNumber: \$phoneNumber, companyName: \$companyName) { id } }"

        override fun adapter(): Adapter<AddUserData> = AddUserMutationAdapter.obj(false)

        /**
         * The name is fully qualified because the field list lives in a class of the same simple
         * name in another package.
         */
        override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(app.graphql2.AddUserMutation.addUserFields).build()

        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, email)
            writer.name("fullName")
            StringAdapter.toJson(writer, customScalarAdapters, fullName)
            writer.name("phoneNumber")
            StringAdapter.toJson(writer, customScalarAdapters, phoneNumber)
            writer.name("companyName")
            StringAdapter.toJson(writer, customScalarAdapters, companyName)
        }

    data class Data(
        val addUser: AddUser?
    ) : Mutation.Data
}
