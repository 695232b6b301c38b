package passport

/** What the passport (stamps) screen asks its view model to do. */
abstract class PassportIntent

/** Pull to refresh: read the stamps again. */
object RefreshStampsIntent : PassportIntent()

/** A stamp was tapped: show it (null closes it). */
data class SelectStampIntent(val index: Int?) : PassportIntent()
