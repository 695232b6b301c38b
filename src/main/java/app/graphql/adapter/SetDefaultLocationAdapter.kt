/*
 * Converts the "setDefaultLocationForEmployee" response object to
 * SetDefaultLocationForEmployeeData and back, passing the nested object to DefaultLocationAdapter
 * through obj(false), which opens and closes the object around it. fromJson loops until selectName
 * returns something other than 0 and keeps the last value read.
 */
package app.graphql.adapter

import app.graphql.SetDefaultLocationForEmployee
import app.graphql.SetDefaultLocationForEmployeeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SetDefaultLocationAdapter : Adapter<SetDefaultLocationForEmployeeData> {
    val RESPONSE_NAMES = listOf("setDefaultLocationForEmployee")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetDefaultLocationForEmployeeData {
        var setDefaultLocationForEmployee: SetDefaultLocationForEmployee? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> setDefaultLocationForEmployee = DefaultLocationAdapter.obj(false)
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The nested result is required, so the !! throws if the name never appeared or held null.
        return SetDefaultLocationForEmployeeData(
                setDefaultLocationForEmployee = setDefaultLocationForEmployee!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetDefaultLocationForEmployeeData) {
        writer.name("setDefaultLocationForEmployee")
        // The output has exactly one name, so the written object has the shape that fromJson
        // reads.
        DefaultLocationAdapter.obj(false).toJson(writer, customScalarAdapters, value.setDefaultLocationForEmployee)
    }
}
