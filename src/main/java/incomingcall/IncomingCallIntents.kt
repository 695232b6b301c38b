package incomingcall

/** The user declined the call (button or notification action). */
object DeclineIncomingCallIntent : IncomingCallIntent()

/** The user left the incoming call screen with back. */
object BackPressedIntent : IncomingCallIntent()
