/*
 * Reads and writes a DeliveryFragment as JSON name/value pairs through two functions on the
 * companion object of an abstract class. readDelivery takes the keys in any order and sends each
 * to its scalar or nested adapter by its index in FIELD_NAMES. It then insists on six required
 * fields. writeDelivery emits all thirteen keys in FIELD_NAMES order and hands nested objects to
 * obj()-wrapped adapters, which open and close their own objects.
 */
package app.graphql.fragment

import app.date.DateAdapter
import app.navigation.ComposeHelpers
import app.support.FieldWriters
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class DeliveryAdapter : Adapter<DeliveryFragment> {
    companion object {
        /**
         * Each position here is a branch number in readDelivery's when, e.g. "receivedAt" at index
         * 6 selects the Date branch. Inserting or reordering a name without renumbering the
         * branches sends values into the wrong fields.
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

        /**
         * Writes only the pairs, not the surrounding braces, so the caller must already have an
         * object open.
         */
        fun writeDelivery(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("canEdit")
            // writeThenName is handed the next key, "recipient", and no writer.name call for that
            // key follows, so moving either field means moving that key with it.
            FieldWriters.writeThenName(value.canEdit, BooleanAdapter, writer, customScalarAdapters, "recipient")
            IdNameAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.recipient)
            writer.name("carrier")
            // carrier and deliveryArea use obj(true), which buffers the nested object in memory;
            // recipient and the images use obj(false).
            CarrierAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.carrier)
            writer.name("imageThumb")
            ThumbImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageThumb)
            writer.name("imageFull")
            FullImageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageFull)
            writer.name("receivedAt")
            DateAdapter.writeDate(writer, customScalarAdapters, value.receivedAt)
            writer.name("pickedUpAt")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.pickedUpAt)
            writer.name("trackingNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingNumber)
            writer.name("deliveryArea")
            // Unlike recipient or carrier, deliveryArea and links have no nullable() wrapper,
            // which matches the !! checks they get in readDelivery.
            DeliveryAreaAdapter3.obj(true).toJson(writer, customScalarAdapters, value.deliveryArea)
            writer.name("links")
            UpdateImageAdapter.obj(false).toJson(writer, customScalarAdapters, value.links)
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("notes")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
        }

        /**
         * Fields start as null and are filled as their keys arrive; a key that appears twice keeps
         * its last value.
         */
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

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> canEdit = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> recipient = IdNameAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    3 -> carrier = CarrierAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    4 -> imageThumb = ThumbImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    5 -> imageFull = FullImageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // Date(long) reads the number as milliseconds since the epoch, so 1500 becomes
                    // one and a half seconds past it.
                    6 -> receivedAt = Date(ComposeHelpers.readLong(reader))
                    7 -> pickedUpAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    8 -> trackingNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers this object so DeliveryAreaAdapter3 can rewind the reader
                    // and read it a second time for its fragment.
                    9 -> deliveryArea = DeliveryAreaAdapter3.obj(true).fromJson(reader, customScalarAdapters)
                    10 -> links = UpdateImageAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    11 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The !! on id, canEdit, receivedAt, deliveryArea, links and status throws
            // NullPointerException if any of those locals is still null. The other seven may stay
            // null.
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
