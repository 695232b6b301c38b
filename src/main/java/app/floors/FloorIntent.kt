package app.floors

/** An intent the floors view model queues for collectEvents, such as a tapped floor. */
abstract class FloorIntent
