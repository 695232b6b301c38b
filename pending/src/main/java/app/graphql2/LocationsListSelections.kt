package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.MapFloorSelections
import app.graphql.selections.PropertySelections
import app.graphql.selections.SiteFields
import app.graphql.selections.ThemeSelections
import app.schema.AreaMap
import app.schema.BuiltinTypes
import app.schema.LocationThemeType
import app.schema.LocationType2
import app.schema.Property
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.Argument
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.GraphQLVarRef
import graphql.InlineFragment
import graphql.RootField

object LocationsListSelections {
    /**
     * The three fragment vals must precede locationSelections, which reads them while it
     * initialises.
     */
    val areaMapFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), empty),
            InlineFragment("AreaMap", singletonList2("AreaMap"), empty, MapFloorSelections.mapFloorFields) as FieldSelection,
        )
    }

    val propertyFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), empty),
            InlineFragment("Property", singletonList2("Property"), empty, PropertySelections.propertyFields) as FieldSelection,
        )
    }

    val locationThemeFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), empty),
            InlineFragment("LocationTheme", singletonList2("LocationTheme"), empty, ThemeSelections.paletteSelections) as FieldSelection,
        )
    }

    /**
     * Each optional field carries a variable reference in its fourth argument. areaMap and
     * employeeScheduleEnabled share $includeMaps, so one flag governs both.
     * scheduleEligibilityOffset and areaMap pass their type without toFieldType(), as the nullable
     * fields elsewhere do.
     */
    val locationSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        val siteFragment = InlineFragment("Location", singletonList2("Location"), empty, SiteFields.siteFields) as FieldSelection

        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), empty),
            siteFragment,
            RootField("areaMap", AreaMap.type, null, singletonList2(GraphQLVarRef("includeMaps")), emptyList(), areaMapFragmentSelections),
            RootField("employeeScheduleEnabled", BuiltinTypes.booleanScalar.toFieldType(), null, singletonList2(GraphQLVarRef("includeMaps")), emptyList(), empty),
            RootField("connectedProperties", Property.type.toFieldType().toListType(), null, singletonList2(GraphQLVarRef("includeConnectedProperties")), emptyList(), propertyFragmentSelections),
            RootField("scheduleEligibilityOffset", BuiltinTypes.intScalar, null, singletonList2(GraphQLVarRef("includeScheduling")), emptyList(), empty),
            RootField("theme", LocationThemeType.type.toFieldType(), null, singletonList2(GraphQLVarRef("includeTheme")), emptyList(), locationThemeFragmentSelections),
        )
    }

    /**
     * Unlike the single-location selections, id takes $locationIdList as is, so the caller passes
     * a list. Every argument here is a variable.
     */
    val locationsQuerySelections = singletonList2(
        RootField("locations", LocationType2.type.toFieldType().toListType(), null, emptyList(),
            listOf(
                Argument("id", ArgumentVariable("locationIdList")),
                Argument("latitude", ArgumentVariable("latitude")),
                Argument("limit", ArgumentVariable("limit")),
                Argument("longitude", ArgumentVariable("longitude")),
                Argument("page", ArgumentVariable("page")),
                Argument("query", ArgumentVariable("query")),
                Argument("timeoutMilliseconds", ArgumentVariable("timeoutMilliseconds"))
            ),
            locationSelections
        ),
    )
}
