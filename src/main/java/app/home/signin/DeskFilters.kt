package app.home.signin

/** Sent after each navigation the component starts, so its state goes back to showing the cards. */
object DeskFilters : ComponentIntent()
