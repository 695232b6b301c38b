/*
 * Defines the Apollo compiled selection for a site: its address lines and coordinates, logo,
 * company name, display name, timezone and a role. nameFields is declared first because
 * siteFields, built after it during object initialization, uses it as the role's sub-selection.
 */
package app.graphql.selections

import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.LocalizedName
import app.schema.UserRoleType
import com.apollographql.apollo3.api.CompiledField

internal object SiteFields {
    private val stringScalar = BuiltinTypes.stringScalar
    private val floatScalar = BuiltinTypes.floatScalar

    /**
     * A role's name is typed LocalizedName rather than the plain string used for the site name,
     * and it is selected as a leaf with no sub-selection.
     */
    val nameFields = run {
        val name = CompiledField.Builder("name", LocalizedName.type).build()
        listOf(name)
    }

    val siteFields = run {
        val id = CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build()
        val address = CompiledField.Builder("address", stringScalar).build()
        val addressLineOne = CompiledField.Builder("addressLineOne", stringScalar).build()
        val addressLineTwo = CompiledField.Builder("addressLineTwo", stringScalar).build()
        val latitude = CompiledField.Builder("latitude", floatScalar).build()
        val longitude = CompiledField.Builder("longitude", floatScalar).build()
        val logoUrl = CompiledField.Builder("logoUrl", stringScalar).build()
        val companyName = CompiledField.Builder("companyName", stringScalar).build()
        val name = CompiledField.Builder("name", TypeAdapters.fieldType(stringScalar)).build()
        val role = CompiledField.Builder("role", UserRoleType.type).selections(nameFields).build()
        val timezone = CompiledField.Builder("timezone", TypeAdapters.fieldType(stringScalar)).build()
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
