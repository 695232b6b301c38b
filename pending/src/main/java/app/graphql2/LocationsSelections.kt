package app.graphql2

import app.graphql.selections.PermissionFields
import app.schema.BuiltinTypes
import app.schema.DeliveryAreaType
import app.schema.LocationType
import app.core4.TypeAdapters

/**
 * Selection for list of user's locations
 */
object LocationsSelections {

	/**
	 * The permission fields are read only when __typename is DeliveryArea.
	 */
	private val deliveryAreaSelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "DeliveryArea",
			possibleTypes = listOf("DeliveryArea"),
			_selections = PermissionFields.fields
		)
	)

	/**
	 * Each location returns its id and its delivery areas. The area list is built with ListType
	 * directly instead of wrapList.
	 */
	private val deliveryAreaListFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.idScalar)
		),
		RootField(
			name = "deliveryAreas",
			type = ListType(TypeAdapters.fieldType(DeliveryAreaType.type)),
			_selections = deliveryAreaSelections
		)
	)

	/**
	 * Takes no arguments and returns every location the query yields.
	 */
	val locationsFields: List<Selection> = listOf(
		RootField(
			name = "locations",
			type = TypeAdapters.fieldType(LocationType.type).wrapList(),
			_selections = deliveryAreaListFields
		)
	)
}
