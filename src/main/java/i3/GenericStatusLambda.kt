/*
 * Callback taking a status code and a retry flag; its body only assigns ErrorType.GENERIC to a
 * local.
 */
package i3

import app.card.ErrorType

class GenericStatusLambda : Function2<Int, Boolean, Unit> {
  override fun invoke(statusCode: Int, retryable: Boolean) {
    val errorType: ErrorType = ErrorType.GENERIC
  }
}
