/*
 * Holds whether employee call initiation from mobile is enabled and its optional create outcome;
 * toString drops the trailing 2 from the name.
 */
package app.graphql

data class EmployeeCallInitiationFromMobile2(
    val enabled: Boolean,
    val create: CreateOutcome2?
) {
    override fun toString(): String {
        val sb = StringBuilder("EmployeeCallInitiationFromMobile(enabled=")
        sb.append(this.enabled)
        sb.append(", create=")
        sb.append(this.create)
        sb.append(')')
        return sb.toString()
    }
}
