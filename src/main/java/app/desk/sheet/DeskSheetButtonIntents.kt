package app.desk.sheet

/** The sheet's primary button on a desk the user sits at: keep sitting here (book it for the interval). */
object SitAtDeskIntent : DeskIntent()

/** Book the sheet's desk for the sheet's booking interval (sit here, or sit nearby). */
object SitNearbyIntent : DeskIntent()

/** The user picks this desk while choosing one: book it for the booking interval. */
object ChooseDeskIntent : DeskIntent()

/** Release the user's reservation of the sheet's desk. */
object ReleaseDeskIntent : DeskIntent()
