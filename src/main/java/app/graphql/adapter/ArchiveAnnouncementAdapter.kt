/*
 * Reads and writes the data object that holds a single "archiveAnnouncement" field. The nested
 * object is handed to AnnouncementResultAdapter wrapped by obj(false), so the nested braces are
 * consumed and emitted there.
 */
package app.graphql.adapter

import app.graphql.ArchiveAnnouncementData
import app.graphql.ArchiveAnnouncementResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ArchiveAnnouncementAdapter : Adapter<ArchiveAnnouncementData> {
    val RESPONSE_NAMES = listOf("archiveAnnouncement")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArchiveAnnouncementData {
        var _archiveAnnouncement: ArchiveAnnouncementResult? = null
        while (true) {
            // Any result besides 0 ends the loop; a repeated name simply overwrites the earlier
            // value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _archiveAnnouncement = AnnouncementResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the response lacks archiveAnnouncement.
        return ArchiveAnnouncementData(archiveAnnouncement = _archiveAnnouncement!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArchiveAnnouncementData) {
        writer.name("archiveAnnouncement")
        AnnouncementResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.archiveAnnouncement)
    }
}
