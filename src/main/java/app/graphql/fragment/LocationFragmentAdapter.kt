/*
 * Builds a LocationFragment from a location object in one pass over its keys. Each key is matched
 * against RESPONSE_NAMES and decoded with the adapter for that field's type. Only reading is
 * offered here. id, name and timezone must be present, the rest fall back to null, and role is
 * decoded as a nested object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocationFragmentAdapter {
    /**
     * Each name's position is the index its when branch tests below, so id is 0 and timezone is
     * 10; adding or moving a name means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        *arrayOf(
            "id",
            "address",
            "addressLineOne",
            "addressLineTwo",
            "latitude",
            "longitude",
            "logoUrl",
            "companyName",
            "name",
            "role",
            "timezone"
        )
    )


    fun readLocationFragment(
        reader: JsonReader,
        _customScalarAdapters: CustomScalarAdapters
    ): LocationFragment {
        // Every slot starts as null so that absent keys stay detectable; required ones are checked
        // only when the result is built.
        var id: String? = null
        var address: String? = null
        var addressLineOne: String? = null
        var addressLineTwo: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var logoUrl: String? = null
        var companyName: String? = null
        var name: String? = null
        var role: Role? = null
        var timezone: String? = null

        // Runs until selectName gives an index outside 0 to 10; a key repeated in the object
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, _customScalarAdapters) as String
                1 -> address = NullableStringAdapter.fromJson(reader, _customScalarAdapters) as String?
                2 -> addressLineOne = NullableStringAdapter.fromJson(reader, _customScalarAdapters) as String?
                3 -> addressLineTwo = NullableStringAdapter.fromJson(reader, _customScalarAdapters) as String?
                4 -> latitude = NullableDoubleAdapter.fromJson(reader, _customScalarAdapters) as Double?
                5 -> longitude = NullableDoubleAdapter.fromJson(reader, _customScalarAdapters) as Double?
                6 -> logoUrl = NullableStringAdapter.fromJson(reader, _customScalarAdapters) as String?
                7 -> companyName = NullableStringAdapter.fromJson(reader, _customScalarAdapters) as String?
                8 -> name = StringAdapter.fromJson(reader, _customScalarAdapters) as String
                // role is an object read through NameAdapter, whose fromJson builds a Role.
                9 -> role =
                    NameAdapter.obj(false).nullable().fromJson(reader, _customScalarAdapters) as Role?
                10 -> timezone = StringAdapter.fromJson(reader, _customScalarAdapters) as String
                else -> break
            }
        }

        // For a response holding only id, name and timezone, this returns those three with every
        // other property null. Dropping any of the three throws NullPointerException.
        return LocationFragment(
            id = id!!,
            address = address,
            addressLineOne = addressLineOne,
            addressLineTwo = addressLineTwo,
            latitude = latitude,
            longitude = longitude,
            logoUrl = logoUrl,
            companyName = companyName,
            name = name!!,
            role = role,
            timezone = timezone!!
        )
    }
}
