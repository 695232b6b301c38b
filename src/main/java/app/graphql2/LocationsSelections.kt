package app.graphql2

import app.core4.wrapList
import app.graphql.selections.PermissionFields
import app.schema.BuiltinTypes
import app.schema.DeliveryAreaType
import app.schema.LocationType
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledSelection

/**
 * CompiledSelection for list of user's locations
 */
object LocationsSelections {

	/**
	 * The permission fields are read only when __typename is DeliveryArea.
	 */
	private val deliveryAreaSelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("DeliveryArea", listOf("DeliveryArea")).selections(PermissionFields.fields).build()
	)

	/**
	 * Each location returns its id and its delivery areas. The area list is built with CompiledListType
	 * directly instead of wrapList.
	 */
	private val deliveryAreaListFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
		CompiledField.Builder("deliveryAreas", CompiledListType(TypeAdapters.fieldType(DeliveryAreaType.type))).selections(deliveryAreaSelections).build()
	)

	/**
	 * Takes no arguments and returns every location the query yields.
	 */
	val locationsFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("locations", TypeAdapters.fieldType(LocationType.type).wrapList()).selections(deliveryAreaListFields).build()
	)
}
