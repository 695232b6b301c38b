package app.graphql

internal data class RegisterAndCheckInData(
    val registerAndCheckIn: RegisterAndCheckIn
) : D.O {
    /**
     * Prints as Data(registerAndCheckIn=...), not under the RegisterAndCheckInData class name.
     */
    override fun toString(): String = "Data(registerAndCheckIn=$registerAndCheckIn)"
}
