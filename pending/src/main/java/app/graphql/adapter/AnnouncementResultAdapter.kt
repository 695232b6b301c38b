package app.graphql.adapter

import app.graphql.ArchiveAnnouncementResult
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object AnnouncementResultAdapter : a_2<ArchiveAnnouncementResult> {
    val RESPONSE_NAMES = listOf("message", "success")
    /**
     * Both message and success are required.
     */
    override fun a(reader: d, customScalarAdapters: A_2): ArchiveAnnouncementResult {
        var _message: String? = null
        var _success: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _message = c_2.a.a(reader, customScalarAdapters)
                1 ->
                    _success = c_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field missing leaves its variable null, and the !! throws NullPointerException at
        // construction.
        return ArchiveAnnouncementResult(message = _message!!, success = _success!!)
    }

    /**
     * The write order matches RESPONSE_NAMES: message first, then success.
     */
    override fun b(writer: e_2, customScalarAdapters: A_2, value: ArchiveAnnouncementResult) {
        writer.y("message")
        c_2.a.b(writer, customScalarAdapters, value.message)
        writer.y("success")
        c_2.f.b(writer, customScalarAdapters, value.success)
    }
}
