package app.graphql.selections

import D.CompiledField
import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.LocalizedName
import app.schema.UserRoleType

/**
 * nameFields is declared first because siteFields reads it for role during initialisation.
 */
internal object SiteFields {
    private val stringScalar = BuiltinTypes.stringScalar
    private val floatScalar = BuiltinTypes.floatScalar

    val nameFields = run {
        val name = CompiledField("name", LocalizedName.type, null, emptyList(), emptyList(), emptyList())
        listOf(name)
    }

    val siteFields = run {
        // id reads BuiltinTypes.idScalar directly rather than through a private alias; the type is
        // the same.
        val id = CompiledField("id", TypeAdapters.fieldType(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList())
        val address = CompiledField("address", stringScalar, null, emptyList(), emptyList(), emptyList())
        val addressLineOne = CompiledField("addressLineOne", stringScalar, null, emptyList(), emptyList(), emptyList())
        val addressLineTwo = CompiledField("addressLineTwo", stringScalar, null, emptyList(), emptyList(), emptyList())
        val latitude = CompiledField("latitude", floatScalar, null, emptyList(), emptyList(), emptyList())
        val longitude = CompiledField("longitude", floatScalar, null, emptyList(), emptyList(), emptyList())
        val logoUrl = CompiledField("logoUrl", stringScalar, null, emptyList(), emptyList(), emptyList())
        val companyName = CompiledField("companyName", stringScalar, null, emptyList(), emptyList(), emptyList())
        val name = CompiledField("name", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        // role selects only name, whose type is LocalizedName and which carries no sub-selections
        // of its own.
        val role = CompiledField("role", UserRoleType.type, null, emptyList(), emptyList(), nameFields)
        val timezone = CompiledField("timezone", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        listOf(
            id,
            address,
            addressLineOne,
            addressLineTwo,
            latitude,
            longitude,
            logoUrl,
            companyName,
            name,
            role,
            timezone,
        )
    }
}
