package app.zalrero

import app.card.ScreenRoute

/** What the call screen sends its view model; [CallAssistanceCollector] applies each one in order. */
abstract class CallAssistanceEvent

/** The back button was pressed: the call ends. */
object BackPressedAction : CallAssistanceEvent()

/** The screen opened to place the call described by [data]. */
data class LoadDataAction(val data: ScreenRoute?) : CallAssistanceEvent()

/** The answer to the call's permission request arrived. */
object PermissionResultAction : CallAssistanceEvent()

/** The speaker button was tapped. */
object ToggleAudioAction : CallAssistanceEvent()

/** The camera button was tapped. */
object ToggleCameraAction : CallAssistanceEvent()

/** The mute button was tapped. */
object ToggleMuteAction : CallAssistanceEvent()

/** The end call button was tapped. */
object EndCallAction : CallAssistanceEvent()
