package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import di.ListUtils

abstract class EmployeeDetailsAdapter : Adapter<EmployeeFragment> {

    companion object {

        /**
         * Each index from U is a position in RESPONSE_NAMES, and anything else ends the loop. A
         * key seen twice keeps the last value read.
         */
        @JvmStatic
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeFragment {
            var id: Int? = null
            var favorite: Boolean? = null
            var email: String? = null
            var name: String? = null
            var phoneNumber: String? = null
            var profilePictureUrl: String? = null
            var hideFromEmployeeSchedule: Boolean? = null
            var signInStatus: Boolean? = null
            while (true) {
                when (reader.U(RESPONSE_NAMES)) {
                    0 -> id = Adapters.b.a(reader, customScalarAdapters)
                    1 -> favorite = Adapters.f.a(reader, customScalarAdapters)
                    2 -> email = Adapters.i.a(reader, customScalarAdapters)
                    3 -> name = Adapters.a.a(reader, customScalarAdapters)
                    4 -> phoneNumber = Adapters.i.a(reader, customScalarAdapters)
                    5 -> profilePictureUrl = Adapters.i.a(reader, customScalarAdapters)
                    6 -> hideFromEmployeeSchedule = Adapters.f.a(reader, customScalarAdapters)
                    7 -> signInStatus = Adapters.f.a(reader, customScalarAdapters)
                    else -> break
                }
            }
            // email, phoneNumber and profilePictureUrl may stay null. The other five fields throw
            // if they never appeared in the input.
            return EmployeeFragment(
                id = id!!,
                favorite = favorite!!,
                email = email,
                name = name!!,
                phoneNumber = phoneNumber,
                profilePictureUrl = profilePictureUrl,
                hideFromEmployeeSchedule = hideFromEmployeeSchedule!!,
                signInStatus = signInStatus!!
            )
        }

        /**
         * Writes fields in RESPONSE_NAMES order. Keys are written even for the optional fields.
         */
        @JvmStatic
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeFragment) {
            writer.y("id")
            Adapters.b.b(writer, customScalarAdapters, value.id)
            writer.y("favorite")
            Adapters.f.b(writer, customScalarAdapters, value.favorite)
            writer.y("email")
            Adapters.i.b(writer, customScalarAdapters, value.email)
            writer.y("name")
            Adapters.a.b(writer, customScalarAdapters, value.name)
            writer.y("phoneNumber")
            Adapters.i.b(writer, customScalarAdapters, value.phoneNumber)
            writer.y("profilePictureUrl")
            Adapters.i.b(writer, customScalarAdapters, value.profilePictureUrl)
            writer.y("hideFromEmployeeSchedule")
            Adapters.f.b(writer, customScalarAdapters, value.hideFromEmployeeSchedule)
            writer.y("signInStatus")
            Adapters.f.b(writer, customScalarAdapters, value.signInStatus)
        }

        /**
         * There are eight names, and the indices 0..7 in read depend on this order. Add new names
         * only at the end, or renumber the branches.
         */
        val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "favorite", "email", "name", "phoneNumber", "profilePictureUrl", "hideFromEmployeeSchedule", "signInStatus"))
    }
}
