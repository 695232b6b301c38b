/*
 * Registers an OAuth token with a password grant and maps the outcome onto the password screen's
 * state. The state first moves to LOADING, then the repository's API is called with the query map
 * and the credentials. On success the token goes to onTokenReceived. A 404 records an analytics
 * event and shows the wrong-password error with a retry action. Any other or missing status logs
 * and shows the same message without retry. A network error shows a retry-able network error. Any
 * other response type leaves the state at LOADING.
 */
package i3

import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordState
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel
import com.mireno.data.authtoken.models.OAuthTokenRegistrationQuery
import com.mireno.data.core.models.TokenResponse
import com.mireno.app.api.bodies.OAuthTokenRegistrationBody
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun PasswordViewModel.registerOAuthToken(email: String, password: String) {
  val data = state
  // requireValue demands that the state already holds a value; copy replaces only its first field
  // with LOADING.
  data.value = (LiveDataUtils.requireValue(data) as PasswordState).copy(PasswordStep.LOADING)
  val repository = authTokenRepository
  val queryMap: Map<String, String> = OAuthTokenRegistrationQuery("password",
      "first_party token.refresh public").getQueryMap()
  val body = OAuthTokenRegistrationBody(email, password)
  val response = repository.api.registerOAuthToken(queryMap, body)
  if(response is EnvoyResponse.Success) {
    onTokenReceived(response.requiredResponse as TokenResponse, email)
  } else if(response is EnvoyResponse.ErrorResponse) {
    val statusCode: Int? = response.statusCode
    // For example, a 500 or a null status takes this branch, while only 404 reaches the retry
    // branch.
    if(statusCode == null || statusCode != 404) {
      Timber.e("Unexpected " + response.statusCode + " on registerOAuthToken: " + email)
      setError(StateError(R.string.login_wrong_password))
    } else {
      val tracker = analytics as AnalyticsTracker
      tracker.sendTrackEvent("Password Step - Password Entry", "screen" to "password")
      setError(StateError(R.string.login_wrong_password,
          action = PasswordRetryClickLambda(this, email, password, 0)))
    }
  } else if(response is EnvoyResponse.NetworkError) {
    setError(ErrorStateFactory.networkError(PasswordRetryClickLambda(this, email, password, 1)))
  }
}
