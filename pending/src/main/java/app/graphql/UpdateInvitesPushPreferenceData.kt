package app.graphql

data class UpdateInvitesPushPreferenceData(val updateInvitesPushPreference: UpdateInvitesPushPreference) :
    Data {
    /**
     * Labelled Data, like the other result wrappers in this package.
     */
    override fun toString(): String = "Data(updateInvitesPushPreference=$updateInvitesPushPreference)"
}
