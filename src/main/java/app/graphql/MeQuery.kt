/*
 * Describes the variable-free GraphQL query Me, which reads the signed-in user's profile,
 * settings, employee default location and organization role. adapter() parses the response into
 * MeData2 and rootField() attaches the Me selections to the query root type. The nested data
 * classes mirror that selection tree.
 */
package app.graphql

import app.graphql.adapter.MeQueryAdapter
import app.schema.Query as QueryType
import app.graphql2.MeQuery as MeQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MeQuery : Query<MeData2> {
  override fun id(): String =
      "8a91a0bf0b39402c5463267cd2c97545a0ad58225ffd81add416f954042f4d54"

  /**
   * The name matches the operation name Me inside document(), not the class name.
   */
  override fun name(): String = "Me"

  override fun document(): String =
      "query Me { me { id name: formattedName email phoneNumber passportOwnLocations pushNotificationEnabled hideFromEmployeeSchedule invitesPushEnabled companyName image { uri } employee { id defaultLocation { id name } } organization { id name role { name } } privacyPolicyAcceptance autoSignInPushEnabled intercomIdentityHash } }"

  /**
   * The query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun adapter(): Adapter<MeData2> = MeQueryAdapter.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(MeQuerySelections.meFields).build()

  /**
   * Any two MeQuery instances are equal, and hashCode returns the class hash so equal instances
   * hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == MeQuery::class

  override fun hashCode(): Int = MeQuery::class.hashCode()

  data class Data(
    val me: Me?
  ) : Query.Data {
  }

  data class Organization(
    val id: String,
    val name: String,
    val role: Role
  )

  data class Role(
    val name: String
  )

  data class Employee(
    val id: String,
    val defaultLocation: DefaultLocation?
  )

  data class DefaultLocation(
    val id: String,
    val name: String
  )

  data class Image(
    val uri: String
  )

  /**
   * name receives the aliased formattedName field; organization and intercomIdentityHash are
   * non-null, while image and employee may be absent.
   */
  data class Me(
    val id: String,
    val name: String,
    val email: String,
    val phoneNumber: String?,
    val passportOwnLocations: Boolean,
    val pushNotificationEnabled: Boolean,
    val hideFromEmployeeSchedule: Boolean,
    val invitesPushEnabled: Boolean,
    val companyName: String?,
    val image: Image?,
    val employee: Employee?,
    val organization: Organization,
    val privacyPolicyAcceptance: Boolean?,
    val autoSignInPushEnabled: Boolean,
    val intercomIdentityHash: String
  )
}
