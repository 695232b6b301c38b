package app.graphql

/**
 * Response data; updateHostPushPreference is non-null in this wrapper.
 */
data class UpdateHostPushPreferenceData(val updateHostPushPreference: UpdateHostPushPreference) : D.O {
    override fun toString(): String = "Data(updateHostPushPreference=$updateHostPushPreference)"
}
