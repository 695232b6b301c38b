package app.graphql.adapter

import app.graphql.ArchiveAnnouncementData
import app.graphql.ArchiveAnnouncementResult
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Wraps the archiveAnnouncement result. The nested object is delegated to
 * AnnouncementResultAdapter.
 */
object ArchiveAnnouncementAdapter : a_2<ArchiveAnnouncementData> {
    val RESPONSE_NAMES = listOf("archiveAnnouncement")
    override fun a(reader: d, customScalarAdapters: A_2): ArchiveAnnouncementData {
        var _archiveAnnouncement: ArchiveAnnouncementResult? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _archiveAnnouncement = c_2.c(AnnouncementResultAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if archiveAnnouncement itself is absent.
        return ArchiveAnnouncementData(archiveAnnouncement = _archiveAnnouncement!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: ArchiveAnnouncementData) {
        writer.y("archiveAnnouncement")
        c_2.c(AnnouncementResultAdapter, false).b(writer, customScalarAdapters, value.archiveAnnouncement)
    }
}
