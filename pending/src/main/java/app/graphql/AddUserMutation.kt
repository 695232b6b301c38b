package app.graphql

import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.Mutation
import app.api.ResponseAdapter
import app.api.RootField
import app.api.json.JsonWriter
import app.graphql.adapter.AddUserMutationAdapter
import app.schema.MutationType

/**
 * Variables for AddUserMutation. All four fill String! arguments, so none may be null.
 */
data class AddUserMutation(
  val email: String,
  val fullName: String,
  val phoneNumber: String,
  val companyName: String
) : Mutation {
        override fun id(): String = "63bec42920e3ead187a1738bb0a393681483a35e0fc81b19162288ccebaf38a2"

        override fun name(): String = "AddUserMutation"

        /**
         * Only these four values are variables. password is written directly into the document,
         * and the selection returns just the new user's id.
         */
        override fun document(): String = "mutation AddUserMutation(\$email: String!, \$fullName: String!, \$phoneNumber: String!, \$companyName: String!) { addUser(email: \$email, fullName: \$fullName, password: \"\", phoneNumber: \$phoneNumber, companyName: \$companyName) { id } }"

        override fun adapter(): ResponseAdapter<Data> = Adapters.nullable(AddUserMutationAdapter, false)

        override fun rootField(): RootField = RootField("data", MutationType.type, null, listOf(),
        listOf(),
        app.graphql2.AddUserMutation.addUserFields)

        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
            // Each key must match a $ variable in document(). The order of keys in the variables
            // object does not matter to the server.
            writer.name("email")
            Adapters.StringAdapter.write(writer, customScalarAdapters, email)
            writer.name("fullName")
            Adapters.StringAdapter.write(writer, customScalarAdapters, fullName)
            writer.name("phoneNumber")
            Adapters.StringAdapter.write(writer, customScalarAdapters, phoneNumber)
            writer.name("companyName")
            Adapters.StringAdapter.write(writer, customScalarAdapters, companyName)
        }

    /**
     * addUser is nullable, so a successful response may still carry no user.
     */
    data class Data(
        val addUser: AddUser?
    ) : app.api.Data
}
