/*
 * Requests the given permissions from the fragment when invoked; the request code, 0x7BE for kind
 * 0 and 0x7C0 otherwise, returns in onRequestPermissionsResult and tells the two kinds apart.
 */
package app.core

import androidx.fragment.app.Fragment

class PermissionRequester(
    private val fragment: Fragment,
    private val permissions: Array<String>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.requestPermissions(this.permissions, 0x7BE)
            else -> fragment.requestPermissions(this.permissions, 0x7C0)
        }
    }
}
