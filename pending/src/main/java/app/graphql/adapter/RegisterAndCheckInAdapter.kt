package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.RegisterAndCheckIn
import app.graphql.RegisterAndCheckInData

object RegisterAndCheckInAdapter : Adapter<RegisterAndCheckInData> {
    private val RESPONSE_NAMES = listOf("registerAndCheckIn")

    /**
     * registerAndCheckIn is required and is read through SignInRegisterAndCheckInAdapter with the
     * obj flag true. toJson uses the same flag and must stay in step.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterAndCheckInData {
        var registerAndCheckIn: RegisterAndCheckIn? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registerAndCheckIn = Adapters.obj(SignInRegisterAndCheckInAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, registerAndCheckIn!! throws NullPointerException.
        return RegisterAndCheckInData(
            registerAndCheckIn = registerAndCheckIn!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAndCheckInData) {
        writer.name("registerAndCheckIn")
        Adapters.obj(SignInRegisterAndCheckInAdapter, true).toJson(writer, customScalarAdapters, value.registerAndCheckIn)
    }
}
