package callassistanceend

/** What the call-ended dialog sends to its view model. */
abstract class CallAssistanceEndEvent
