/*
 * Builds the compiled selections for the locations query field, whose id argument is bound to the
 * locationIdList variable. Each location selects only its connectedProperties.
 */
package app.graphql2

import app.graphql2.PropertyFields as PropertySelections
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.schema.Property
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Each property reads the fields list of PropertyFields, imported under the alias
 * PropertySelections, behind __typename and a Property fragment.
 */
val propertySelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Property", listOf("Property")).selections(PropertySelections.fields).build()
)

/**
 * connectedProperties takes no arguments and is a nullable list of non-null properties.
 */
val connectedPropertiesField = listOf(
    CompiledField.Builder("connectedProperties", Property.type.notNull().list()).selections(propertySelections).build()
)

/**
 * Root selections for the locations field.
 */
val locationsField = listOf(
    CompiledField.Builder("locations", LocationType2.type.notNull().list()).arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("locationIdList")).build())).selections(connectedPropertiesField).build()
)
