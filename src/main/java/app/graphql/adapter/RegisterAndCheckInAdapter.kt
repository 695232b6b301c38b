/*
 * Reads and writes the data of the register-and-check-in mutation, delegating its one nested
 * object to SignInAdapter, imported under the alias SignInRegisterAndCheckInAdapter.
 */
package app.graphql.adapter

import app.graphql.adapter.SignInAdapter as SignInRegisterAndCheckInAdapter
import app.graphql.RegisterAndCheckIn
import app.graphql.RegisterAndCheckInData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RegisterAndCheckInAdapter : Adapter<RegisterAndCheckInData> {
    private val RESPONSE_NAMES = listOf("registerAndCheckIn")

    /**
     * The nested object is read with obj(true), which buffers it in full before the inner adapter
     * runs and so lets an inner adapter rewind within it. If registerAndCheckIn is absent, the !!
     * throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAndCheckInData {
        var registerAndCheckIn: RegisterAndCheckIn? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registerAndCheckIn = SignInRegisterAndCheckInAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RegisterAndCheckInData(
            registerAndCheckIn = registerAndCheckIn!!
        )
    }

    /**
     * The same buffered wrapper is used on output, writing the nested object under its key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAndCheckInData) {
        writer.name("registerAndCheckIn")
        SignInRegisterAndCheckInAdapter.obj(true).toJson(writer, customScalarAdapters, value.registerAndCheckIn)
    }
}
