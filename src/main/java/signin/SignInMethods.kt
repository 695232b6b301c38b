package signin

import java.util.Locale

/** The ways a visit can be signed in, as the server names them ("qr_code", "ipad", ...). */
object SignInMethods {
    /** The server's method name as words for a card, e.g. "qr_code" -> "Qr code". */
    fun displayName(method: String): String =
        method.replace('_', ' ').lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
