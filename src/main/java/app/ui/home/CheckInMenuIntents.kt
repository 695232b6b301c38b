package app.ui.home

/** The check-in menu's footer was tapped: open the check-in bottom sheet. */
object OpenBottomSheetIntent : MapSearchResultList()

/** The check-in menu's reservation details row was tapped. */
object ReservationDetailsClickIntent : MapSearchResultList()
