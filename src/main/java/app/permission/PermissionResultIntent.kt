/*
 * An intent reporting whether a permission was granted, plus the button text.
 */
package app.permission

data class PermissionResultIntent(val isGranted: Boolean,val buttonText:String): PermissionIntent()
