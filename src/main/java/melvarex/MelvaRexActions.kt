package melvarex

import primarylocation.ConfirmPrimaryLocationAction

/** The screen's primary button: make the shown location the user's primary location. */
object FirstActionEvent : ConfirmPrimaryLocationAction()

/** The screen's secondary button: pick another location instead. */
object SecondActionEvent : ConfirmPrimaryLocationAction()
