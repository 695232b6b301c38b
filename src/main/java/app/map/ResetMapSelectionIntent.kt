package app.map

/** Cancels the running feature load of the map (the selection it would have made is dropped). */
object ResetMapSelectionIntent : MapAction()
