package app.home.signin

/** The sign-out confirmation was dismissed with its second button: the cards stay as they are. */
object EmployeeIntent : ComponentIntent()
