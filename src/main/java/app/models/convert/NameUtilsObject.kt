package app.models.convert

/** The name checks of NameUtils.kt under the name SignUpFields calls them by. */
object NameUtils {
    fun isMultiWordName(fullName: String): Boolean = app.models.convert.isMultiWordName(fullName)
}
