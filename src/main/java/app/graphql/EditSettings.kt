/*
 * Groups an enabled flag, a MobilePhoneNumber and a PrimaryLocationSetting as one value; toString
 * labels them "Edit".
 */
package app.graphql

public data class EditSettings(
    public val enabled: Boolean,
    public val mobilePhoneNumber: MobilePhoneNumber,
    public val primaryLocation: PrimaryLocationSetting,
) {
    public override fun toString(): String =
        "Edit(enabled=$enabled, mobilePhoneNumber=$mobilePhoneNumber, primaryLocation=$primaryLocation)"
}
