/*
 * Matches map objects whose state is 1 or 6, so the manager can drop them from hiddenObjects.
 */
package app.map.icons

class ActiveObjectPredicate : Function1<MapFeatureLayer, Boolean> {
    override fun invoke(mapObject: MapFeatureLayer): Boolean {
        return mapObject.state == 6 || mapObject.state == 1
    }
    companion object {
        @JvmField
        val INSTANCE = ActiveObjectPredicate()
    }
}
