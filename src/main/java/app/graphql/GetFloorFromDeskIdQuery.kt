/*
 * Describes a GraphQL query that looks up an area map by id and, on each floor, the map features
 * matching an external id, reading desk details for desk features. serializeVariables writes the
 * three variables declared in document(), adapter() parses the response into AreaMapData2, and
 * rootField() attaches the area map selections to the query root type. The nested data classes
 * mirror the selection tree from AreaMap down to Desk, FloorX, assigned employee and amenities.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.AreaMapAdapter
import app.graphql.fragment.AmenityFragment
import app.graphql.fragment.EmployeeFragment
import app.graphql2.AreaMapSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class GetFloorFromDeskIdQuery(
  val areaId: String,
  val externalId: String,
  val featureTypes: Optional.Present<List<app.schema.Priority2?>?>,
) : Query<AreaMapData2> {
  override fun id(): String = "5484243be0a0d0fb622d2bcbe7a2bbc6ae4605c8decc9c07f24646f354c53a5b"

  override fun name(): String = "GetFloorFromDeskIdQuery"

  override fun document(): String =
    "query GetFloorFromDeskIdQuery(${'$'}areaId: ID!, ${'$'}externalId: ID!, ${'$'}featureTypes: [MapFeatureType!]) { areaMap(id: ${'$'}areaId) { floors { features(externalId: ${'$'}externalId, featureTypes: ${'$'}featureTypes, includeDisabled: false) @include(if: true) { __typename ... on DeskMapFeature { desk { __typename ...MapFeatureDeskFragment } } } } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment AmenityFragment on Amenity { id name }  fragment MapFeatureDeskFragment on Desk { id name neighborhood neighborhoodId accessible isAssignable floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } amenities { __typename ...AmenityFragment } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("areaId")
    StringAdapter.toJson(writer, customScalarAdapters, areaId)
    writer.name("externalId")
    StringAdapter.toJson(writer, customScalarAdapters, externalId)
    // featureTypes is always written, whatever its Optional.Present value holds. The operation declares it as
    // a nullable list, unlike the required areaId and externalId.
    val `_v$featureTypes` = featureTypes
    writer.name("featureTypes")
    // The chain reads inside out: present() unwraps the Optional.Present, nullable() lets a null
    // list through as JSON null, and list() writes each element with the map feature type adapter;
    // Present(null) sends null, a one-element list sends a one-element array.
    CompositeAdapter.mapFeatureTypeAdapter.list().nullable().present().toJson(writer,
        customScalarAdapters, `_v$featureTypes`)
  }

  override fun adapter(): Adapter<AreaMapData2> = AreaMapAdapter.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(AreaMapSelections.areaMapSelections).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetFloorFromDeskIdQuery) return false
    if (areaId != other.areaId) return false
    if (externalId != other.externalId) return false
    if (featureTypes != other.featureTypes) return false
    return true
  }

  /**
   * Combines the three variables as 31 * (31 * areaId + externalId) + featureTypes using their
   * hashes, with Int overflow wrapping.
   */
  override fun hashCode(): Int {
    var result = areaId.hashCode()
    result = 31 * result + externalId.hashCode()
    result = 31 * result + featureTypes.hashCode()
    return result
  }

  override fun toString(): String =
      "GetFloorFromDeskIdQuery(areaId=$areaId, externalId=$externalId, featureTypes=$featureTypes)"

  data class Data(
    val areaMap: AreaMap?
  ) : Query.Data

  data class AreaMap(
    val floors: List<Floor>?
  )

  /**
   * Elements of features are nullable, so callers must handle null entries alongside desk and
   * unknown features.
   */
  data class Floor(
    val features: List<Feature?>
  )

  data class DeskMapFeature(
    val desk: Desk
  ) : Feature()

  /**
   * id, neighborhoodId, isAssignable and floor are non-null, while the other desk fields may be
   * missing.
   */
  data class Desk(
    val id: String,
    val name: String?,
    val neighborhood: String?,
    val neighborhoodId: String,
    val accessible: Boolean?,
    val isAssignable: Boolean,
    val floor: FloorX,
    val assignedEmployee: AssignedEmployee?,
    val amenities: List<Amenity>?
  )

  /**
   * floorNumber is a Float, so it can hold non-integer values.
   */
  data class FloorX(
    val id: String,
    val name: String,
    val building: String?,
    val floorPlanUrl: String,
    val floorNumber: Float
  )

  data class AssignedEmployee(
    val employeeFragment: EmployeeFragment
  )

  data class Amenity(
    val amenityFragment: AmenityFragment
  )

  /**
   * The sealed hierarchy shown has two subtypes: DeskMapFeature, matching the inline fragment on
   * DeskMapFeature, and the UnknownMapFeature object.
   */
  sealed class Feature {
    object UnknownMapFeature : Feature()
  }
}
