package errors

import app.card.StateError

/** The error a sheet shows (title and message resources, optional action): the app's StateError. */
typealias CallError = StateError
