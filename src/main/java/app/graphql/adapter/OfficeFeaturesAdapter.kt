/*
 * Assembles FeatureConfig2 from four nested objects, each handled by its own adapter:
 * PassportEnabledAdapter, NearVisitEnabledAdapter, EnabledOptionAdapter and CallSettingsAdapter.
 * Reading accepts the fields in any order and stops at the first selectName result outside 0 to 3.
 * Writing always emits them in the fixed order of RESPONSE_NAMES. Every nested adapter is wrapped
 * by obj(false), which handles that object's braces.
 */
package app.graphql.adapter

import app.graphql.FeatureConfig2
import app.graphql.NearVisitRegistration
import app.graphql.NearbyPassportPresence
import app.graphql.TouchlessSignIn2
import app.graphql.VirtualFrontDesk2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object OfficeFeaturesAdapter : Adapter<FeatureConfig2> {
    /**
     * Each name's index picks the when branch; for example, "touchlessSignIn" is 2 and goes to
     * EnabledOptionAdapter.
     */
    val RESPONSE_NAMES = listOf("nearbyPassportPresence", "nearVisitRegistration", "touchlessSignIn", "virtualFrontDesk")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureConfig2 {
        var _nearbyPassportPresence: NearbyPassportPresence? = null
        var _nearVisitRegistration: NearVisitRegistration? = null
        var _touchlessSignIn: TouchlessSignIn2? = null
        var _virtualFrontDesk: VirtualFrontDesk2? = null
        // Each pass decodes one nested object; for input ordered virtualFrontDesk then
        // nearbyPassportPresence, the loop sees 3, then 0, and then ends.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _nearbyPassportPresence = PassportEnabledAdapter.obj(false).fromJson(reader, customScalarAdapters)
                1 ->
                    _nearVisitRegistration = NearVisitEnabledAdapter.obj(false).fromJson(reader, customScalarAdapters)
                2 ->
                    _touchlessSignIn = EnabledOptionAdapter.obj(false).fromJson(reader, customScalarAdapters)
                3 ->
                    _virtualFrontDesk = CallSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four features are required, so a response missing any one of them throws
        // NullPointerException and yields no FeatureConfig2.
        return FeatureConfig2(nearbyPassportPresence = _nearbyPassportPresence!!, nearVisitRegistration = _nearVisitRegistration!!, touchlessSignIn = _touchlessSignIn!!, virtualFrontDesk = _virtualFrontDesk!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureConfig2) {
        writer.name("nearbyPassportPresence")
        PassportEnabledAdapter.obj(false).toJson(writer, customScalarAdapters, value.nearbyPassportPresence)
        writer.name("nearVisitRegistration")
        NearVisitEnabledAdapter.obj(false).toJson(writer, customScalarAdapters, value.nearVisitRegistration)
        writer.name("touchlessSignIn")
        EnabledOptionAdapter.obj(false).toJson(writer, customScalarAdapters, value.touchlessSignIn)
        writer.name("virtualFrontDesk")
        CallSettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.virtualFrontDesk)
    }
}
