package app.home.signin

/** The device cannot show web pages, so a card's web page could not be opened. */
object DeleteAccountType : ComponentIntent()
