package bririmex

/** Base of the intents sent to the view model of this screen; each intent is a subclass, with no members of its own here. */
abstract class DeliveryAreaPickerIntent
