package permissionrationale

import app.call.model.ActionSubtype

/** What the call permission rationale screen sends to its view model. */
abstract class CallPermissionRationaleEvent

/** The screen opens to explain [rationale]. */
data class ScreenEventObject(val rationale: ActionSubtype) : CallPermissionRationaleEvent()

/** The user agreed to grant the permission. */
object PrimaryClickEvent : CallPermissionRationaleEvent()

/** The user declined; the screen closes. */
object SecondaryClickEvent : CallPermissionRationaleEvent()
