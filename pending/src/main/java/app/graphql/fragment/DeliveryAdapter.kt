package app.graphql.fragment

import app.date.DateAdapter
import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.navigation.ComposeHelpers
import app.support.FieldWriters
import java.util.Date

/**
 * All members live in the companion, so writeDelivery and readDelivery are called without an
 * instance.
 */
abstract class DeliveryAdapter : Adapter<DeliveryFragment> {
    companion object {
        /**
         * readDelivery matches each index from selectName to the name at that position. Inserting
         * or reordering a name here shifts every branch of its when.
         */
        val FIELD_NAMES = listOf(
                "id",
                "canEdit",
                "recipient",
                "carrier",
                "imageThumb",
                "imageFull",
                "receivedAt",
                "pickedUpAt",
                "trackingNumber",
                "deliveryArea",
                "links",
                "status",
                "notes"
        )

        fun writeDelivery(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryFragment) {
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("canEdit")
            // Writes the canEdit value and then the name "recipient", so no separate
            // writer.name("recipient") follows.
            FieldWriters.writeThenName(value.canEdit, Adapters.BooleanAdapter, writer, customScalarAdapters, "recipient")
            Adapters.nullable(Adapters.obj(IdNameAdapter2, false)).toJson(writer, customScalarAdapters, value.recipient)
            writer.name("carrier")
            Adapters.nullable(Adapters.obj(CarrierAdapter, true)).toJson(writer, customScalarAdapters, value.carrier)
            writer.name("imageThumb")
            Adapters.nullable(Adapters.obj(ThumbImageAdapter, false)).toJson(writer, customScalarAdapters, value.imageThumb)
            writer.name("imageFull")
            Adapters.nullable(Adapters.obj(FullImageAdapter, false)).toJson(writer, customScalarAdapters, value.imageFull)
            writer.name("receivedAt")
            // Written through DateAdapter.writeDate but read back with ComposeHelpers.readLong, so
            // the two encodings have to agree for a round trip.
            DateAdapter.writeDate(writer, customScalarAdapters, value.receivedAt)
            writer.name("pickedUpAt")
            Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters, value.pickedUpAt)
            writer.name("trackingNumber")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingNumber)
            writer.name("deliveryArea")
            Adapters.obj(DeliveryAreaAdapter3, true).toJson(writer, customScalarAdapters, value.deliveryArea)
            writer.name("links")
            Adapters.obj(UpdateImageAdapter, false).toJson(writer, customScalarAdapters, value.links)
            writer.name("status")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("notes")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
        }

        fun readDelivery(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryFragment {
            var id: String? = null
            var canEdit: Boolean? = null
            var recipient: Recipient? = null
            var carrier: Carrier? = null
            var imageThumb: ImageThumb? = null
            var imageFull: ImageFull? = null
            var receivedAt: Date? = null
            var pickedUpAt: Date? = null
            var trackingNumber: String? = null
            var deliveryArea: DeliveryArea3? = null
            var links: Links2? = null
            var status: String? = null
            var notes: String? = null

            // Fields may arrive in any order. A repeated name overwrites the earlier value, and
            // any index outside 0..12 ends the loop.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> canEdit = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> recipient = Adapters.nullable(Adapters.obj(IdNameAdapter2, false)).fromJson(reader, customScalarAdapters)
                    3 -> carrier = Adapters.nullable(Adapters.obj(CarrierAdapter, true)).fromJson(reader, customScalarAdapters)
                    4 -> imageThumb = Adapters.nullable(Adapters.obj(ThumbImageAdapter, false)).fromJson(reader, customScalarAdapters)
                    5 -> imageFull = Adapters.nullable(Adapters.obj(FullImageAdapter, false)).fromJson(reader, customScalarAdapters)
                    // Date(long) takes milliseconds since the epoch, so 1500 becomes 1.5 seconds
                    // after it.
                    6 -> receivedAt = Date(ComposeHelpers.readLong(reader))
                    7 -> pickedUpAt = Adapters.nullable(DateAdapter).fromJson(reader, customScalarAdapters)
                    8 -> trackingNumber = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> deliveryArea = Adapters.obj(DeliveryAreaAdapter3, true).fromJson(reader, customScalarAdapters)
                    10 -> links = Adapters.obj(UpdateImageAdapter, false).fromJson(reader, customScalarAdapters)
                    11 -> status = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> notes = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id, canEdit, receivedAt, deliveryArea, links and status are required, and a missing
            // one makes `!!` throw a NullPointerException. The other fields stay null when absent.
            return DeliveryFragment(
                    id = id!!,
                    canEdit = canEdit!!,
                    recipient = recipient,
                    carrier = carrier,
                    imageThumb = imageThumb,
                    imageFull = imageFull,
                    receivedAt = receivedAt!!,
                    pickedUpAt = pickedUpAt,
                    trackingNumber = trackingNumber,
                    deliveryArea = deliveryArea!!,
                    links = links!!,
                    status = status!!,
                    notes = notes
            )
        }
    }
}
