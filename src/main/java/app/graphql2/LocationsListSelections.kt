/*
 * Declares the locations list request: locations with seven arguments taken from variables, where
 * each location returns __typename, SiteFields.siteFields through a Location fragment, and a set
 * of optional fields. Each optional field carries a CompiledCondition with inverted set to false,
 * which acts as @include(if: $variable), so a true boolean variable switches that field on. The
 * three fragment wrappers are declared before locationSelections, which nests them.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.MapFloorSelections
import app.graphql2.PropertyFields as PropertySelections
import app.graphql.selections.SiteFields
import app.graphql.selections.ThemeSelections
import app.schema.AreaMap
import app.schema.BuiltinTypes
import app.schema.LocationThemeType
import app.schema.LocationType2
import app.schema.Property
import app.typeutil.toListType
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object LocationsListSelections {
    /**
     * Sub-selection for areaMap: __typename plus an AreaMap fragment with
     * MapFloorSelections.mapFloorFields.
     */
    val areaMapFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        // Each wrapper upcasts its fragment so listOf infers List<CompiledSelection>.
        listOf(
            CompiledField.Builder("__typename", stringType).selections(empty).build(),
            CompiledFragment.Builder("AreaMap", singletonList2("AreaMap")).condition(empty).selections(MapFloorSelections.mapFloorFields).build() as CompiledSelection,
        )
    }

    /**
     * Sub-selection for each connectedProperties item, reading PropertySelections.propertyFields.
     */
    val propertyFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        listOf(
            CompiledField.Builder("__typename", stringType).selections(empty).build(),
            CompiledFragment.Builder("Property", singletonList2("Property")).condition(empty).selections(PropertySelections.propertyFields).build() as CompiledSelection,
        )
    }

    /**
     * Sub-selection for theme, reading ThemeSelections.paletteSelections through a LocationTheme
     * fragment.
     */
    val locationThemeFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        listOf(
            CompiledField.Builder("__typename", stringType).selections(empty).build(),
            CompiledFragment.Builder("LocationTheme", singletonList2("LocationTheme")).condition(empty).selections(ThemeSelections.paletteSelections).build() as CompiledSelection,
        )
    }

    val locationSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        // The site fragment has no condition, so every location returns siteFields whatever the
        // include flags are.
        val siteFragment = CompiledFragment.Builder("Location", singletonList2("Location")).condition(empty).selections(SiteFields.siteFields).build() as CompiledSelection

        // includeMaps controls both areaMap and employeeScheduleEnabled,
        // includeConnectedProperties controls connectedProperties, includeScheduling controls
        // scheduleEligibilityOffset and includeTheme controls theme. For example, includeMaps =
        // true with the other three false asks only for __typename, the site fields, areaMap and
        // employeeScheduleEnabled.
        listOf(
            CompiledField.Builder("__typename", stringType).selections(empty).build(),
            siteFragment,
            CompiledField.Builder("areaMap", AreaMap.type).condition(singletonList2(CompiledCondition("includeMaps", false))).selections(areaMapFragmentSelections).build(),
            CompiledField.Builder("employeeScheduleEnabled", BuiltinTypes.booleanScalar.toFieldType()).condition(singletonList2(CompiledCondition("includeMaps", false))).selections(empty).build(),
            CompiledField.Builder("connectedProperties", Property.type.toFieldType().toListType()).condition(singletonList2(CompiledCondition("includeConnectedProperties", false))).selections(propertyFragmentSelections).build(),
            CompiledField.Builder("scheduleEligibilityOffset", BuiltinTypes.intScalar).condition(singletonList2(CompiledCondition("includeScheduling", false))).selections(empty).build(),
            CompiledField.Builder("theme", LocationThemeType.type.toFieldType()).condition(singletonList2(CompiledCondition("includeTheme", false))).selections(locationThemeFragmentSelections).build(),
        )
    }

    /**
     * Every argument reads a variable of the same name except id, which reads locationIdList, so
     * the variables map must use locationIdList; latitude, longitude, limit, page, query and
     * timeoutMilliseconds keep their own names.
     */
    val locationsQuerySelections = singletonList2(
        CompiledField.Builder("locations", LocationType2.type.toFieldType().toListType()).arguments(listOf(
                CompiledArgument.Builder("id", CompiledVariable("locationIdList")).build(),
                CompiledArgument.Builder("latitude", CompiledVariable("latitude")).build(),
                CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                CompiledArgument.Builder("longitude", CompiledVariable("longitude")).build(),
                CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                CompiledArgument.Builder("query", CompiledVariable("query")).build(),
                CompiledArgument.Builder("timeoutMilliseconds", CompiledVariable("timeoutMilliseconds")).build()
            )).selections(locationSelections).build(),
    )
}
