package app.graphql.adapter

import app.graphql.FeatureConfig2
import app.graphql.NearVisitRegistration
import app.graphql.NearbyPassportPresence
import app.graphql.TouchlessSignIn2
import app.graphql.VirtualFrontDesk2
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Converts the office feature configuration to FeatureConfig2 and back. All four features are
 * required, and each one is handled by its own nested adapter.
 */
object OfficeFeaturesAdapter : a_2<FeatureConfig2> {
    /**
     * The branch numbers in the when below follow the order of this list, so reordering the names
     * means renumbering the branches.
     */
    val RESPONSE_NAMES = listOf("nearbyPassportPresence", "nearVisitRegistration", "touchlessSignIn", "virtualFrontDesk")
    override fun a(reader: d, customScalarAdapters: A_2): FeatureConfig2 {
        var _nearbyPassportPresence: NearbyPassportPresence? = null
        var _nearVisitRegistration: NearVisitRegistration? = null
        var _touchlessSignIn: TouchlessSignIn2? = null
        var _virtualFrontDesk: VirtualFrontDesk2? = null
        // The loop stops at the first result that is not 0 to 3. If a branch matches twice, the
        // later value overwrites the earlier one.
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _nearbyPassportPresence = c_2.c(PassportEnabledAdapter, false).a(reader, customScalarAdapters)
                1 ->
                    _nearVisitRegistration = c_2.c(NearVisitEnabledAdapter, false).a(reader, customScalarAdapters)
                2 ->
                    _touchlessSignIn = c_2.c(EnabledOptionAdapter, false).a(reader, customScalarAdapters)
                3 ->
                    _virtualFrontDesk = c_2.c(CallSettingsAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the four features never arrived, its variable is still null and the !! throws
        // NullPointerException.
        return FeatureConfig2(nearbyPassportPresence = _nearbyPassportPresence!!, nearVisitRegistration = _nearVisitRegistration!!, touchlessSignIn = _touchlessSignIn!!, virtualFrontDesk = _virtualFrontDesk!!)
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES.
     */
    override fun b(writer: e_2, customScalarAdapters: A_2, value: FeatureConfig2) {
        writer.y("nearbyPassportPresence")
        c_2.c(PassportEnabledAdapter, false).b(writer, customScalarAdapters, value.nearbyPassportPresence)
        writer.y("nearVisitRegistration")
        c_2.c(NearVisitEnabledAdapter, false).b(writer, customScalarAdapters, value.nearVisitRegistration)
        writer.y("touchlessSignIn")
        c_2.c(EnabledOptionAdapter, false).b(writer, customScalarAdapters, value.touchlessSignIn)
        writer.y("virtualFrontDesk")
        c_2.c(CallSettingsAdapter, false).b(writer, customScalarAdapters, value.virtualFrontDesk)
    }
}
