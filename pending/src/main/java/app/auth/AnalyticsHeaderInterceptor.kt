/*
 * Attaches an X-Envoy-Context header holding a JSON AnalyticsPayload of the signed-in user's ids
 * and active location. When there is no current user, the request is sent unchanged.
 */
package app.auth

import app.accounts.result.UserManager
import app.account.LocationManager2
import app.account.SessionManager2

import com.mireno.app.api.AnalyticsPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import okhttp3.Interceptor
import okhttp3.Response

// this interceptor saves analytics info into headers
class AnalyticsHeaderInterceptor(
    private val sessionProvider: LocationManager2,
    private val authSession: UserManager,
    moshi: Moshi
) : Interceptor {

    companion object {
        /**
         * Held in the companion, so every instance shares one adapter, and each new instance
         * replaces it.
         */
        private lateinit var adapter: JsonAdapter<AnalyticsPayload>
    }

    init {
        adapter = moshi.adapter(AnalyticsPayload::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val builder = request.newBuilder()

        val sessionManager = authSession as SessionManager2
        sessionManager.currentUser?.let {
            // The location id uses the found active location's id and falls back to
            // activeLocationId(). employeeId is turned into a string and stays null when absent.
            val context = adapter.toJson(
                AnalyticsPayload(
                    userId = sessionManager.requireUser().userId,
                    employeeId = sessionManager.requireUser().employeeId?.toString(),
                    companyId = sessionManager.requireUser().companyId,
                    activeLocationId = sessionProvider.findActiveLocation()?.id ?: sessionProvider.activeLocationId()
                )
            )

            builder.header("X-Envoy-Context", context)
        }
        return chain.proceed(builder.build())
    }
}
