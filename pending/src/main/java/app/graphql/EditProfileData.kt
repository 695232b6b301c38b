package app.graphql

internal data class EditProfileData(val editProfile: Employee) : D.O {
    /**
     * Prints as Data(editProfile=...), not under the EditProfileData class name.
     */
    override fun toString(): String = "Data(editProfile=$editProfile)"
}
