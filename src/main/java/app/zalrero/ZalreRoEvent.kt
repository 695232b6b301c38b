package app.zalrero

import app.card.ScreenRoute

/** What the call screen sends its view model; [ZalreRoCollector] applies each one in order. */
abstract class ZalreRoEvent

/** The back button was pressed: the call ends. */
object BackPressedAction : ZalreRoEvent()

/** The screen opened to place the call described by [data]. */
data class LoadDataAction(val data: ScreenRoute?) : ZalreRoEvent()

/** The answer to the call's permission request arrived. */
object PermissionResultAction : ZalreRoEvent()

/** The speaker button was tapped. */
object ToggleAudioAction : ZalreRoEvent()

/** The camera button was tapped. */
object ToggleCameraAction : ZalreRoEvent()

/** The mute button was tapped. */
object ToggleMuteAction : ZalreRoEvent()

/** The end call button was tapped. */
object EndCallAction : ZalreRoEvent()
