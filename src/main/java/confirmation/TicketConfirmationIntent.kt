package confirmation

/** Base of the intents the ticket confirmation screen sends to its view model. */
abstract class TicketConfirmationIntent
