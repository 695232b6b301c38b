package app.graphql.selections

import D.CompiledField
import D.CompiledFragment
import D.CompiledListType
import app.core4.TypeAdapters
import app.schema.Amenity
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Floor2

/**
 * deskFields uses floorFields, assignedEmployeeSelections and amenitySelections during
 * initialisation, so all three must stay declared above it.
 */
internal object DeskFields2 {
    private val idScalar = BuiltinTypes.idScalar
    private val stringScalar = BuiltinTypes.stringScalar
    private val boolScalar = BuiltinTypes.booleanScalar
    private val intScalar = BuiltinTypes.intScalar

    val floorFields = run {
        val id = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val name = CompiledField("name", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val building = CompiledField("building", stringScalar, null, emptyList(), emptyList(), emptyList())
        val floorPlanUrl = CompiledField("floorPlanUrl", stringScalar, null, emptyList(), emptyList(), emptyList())
        val floorNumber = CompiledField("floorNumber", TypeAdapters.fieldType(intScalar), null, emptyList(), emptyList(), emptyList())
        listOf(id, name, building, floorPlanUrl, floorNumber)
    }

    /**
     * __typename goes with the Employee fragment so the fragment applies only when the returned
     * type is Employee. Its fields come from EmployeeFields, which other selections share.
     */
    val assignedEmployeeSelections = run {
        val typename = CompiledField("__typename", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val employeeFields = CompiledFragment(
            "Employee",
            listOf("Employee"),
            emptyList(),
            EmployeeFields.employeeFields,
        )
        listOf(typename, employeeFields)
    }

    /**
     * Amenity fields come from IdNameFields.fields. Any edit there changes every selection that
     * shares that list.
     */
    val amenitySelections = run {
        val typename = CompiledField("__typename", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val amenityFields = CompiledFragment(
            "Amenity",
            listOf("Amenity"),
            emptyList(),
            IdNameFields.fields,
        )
        listOf(typename, amenityFields)
    }

    val deskFields = run {
        val id = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val name = CompiledField("name", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val neighborhood = CompiledField("neighborhood", stringScalar, null, emptyList(), emptyList(), emptyList())
        val neighborhoodId = CompiledField("neighborhoodId", idScalar, null, emptyList(), emptyList(), emptyList())
        val accessible = CompiledField("accessible", TypeAdapters.fieldType(boolScalar), null, emptyList(), emptyList(), emptyList())
        val isAssignable = CompiledField("isAssignable", boolScalar, null, emptyList(), emptyList(), emptyList())
        // floor uses floorFields from this object, not FloorSelections.floorFields.
        val floor = CompiledField("floor", TypeAdapters.fieldType(Floor2.type), null, emptyList(), emptyList(), floorFields)
        val assignedEmployee =
            CompiledField("assignedEmployee", EmployeeType.type, null, emptyList(), emptyList(), assignedEmployeeSelections)
        // amenities is a CompiledListType over Amenity without an outer TypeAdapters.fieldType,
        // unlike floor, which wraps its type. The outer wrapping is chosen per field.
        val amenities =
            CompiledField("amenities", CompiledListType(TypeAdapters.fieldType(Amenity.type)), null, emptyList(), emptyList(), amenitySelections)
        listOf(id, name, neighborhood, neighborhoodId, accessible, isAssignable, floor, assignedEmployee, amenities)
    }
}
