package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

/**
 * Reads __typename by name, then rewinds so DeskAdapter4 can read the full object for the desk
 * fragment.
 */
object DeskMapFeatureAdapter : Adapter<OnDeskMapFeature> {
    val responseNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeskMapFeature {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without the rewind, the fragment reader would start after the fields this loop already
        // consumed.
        reader.rewind()
        val deskMapFeatureFragment = DeskAdapter4.readFrom(reader, customScalarAdapters)
        val __typename1 = __typename!!
        

return OnDeskMapFeature(__typename1, deskMapFeatureFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeskMapFeature) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)
        // Fields of the desk fragment
        val deskMapFeatureFragment = value.`deskMapFeatureFragment`
        // desk is written flat into the enclosing object, not under a nested key.
        writer.name("desk")
        Adapters.nullable(Adapters.obj(DeskMapFeatureDeskAdapter, true)).toJson(writer, customScalarAdapters, deskMapFeatureFragment.`desk`)
    }
}
