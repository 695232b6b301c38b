package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Response data; updateHostPushPreference is non-null in this wrapper.
 */
data class UpdateHostPushPreferenceData(val updateHostPushPreference: UpdateHostPushPreference) : Mutation.Data {
    override fun toString(): String = "Data(updateHostPushPreference=$updateHostPushPreference)"
}
