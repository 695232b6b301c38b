/*
 * Sends requests through the application's network repository after a fresh process start and
 * sign-in before each test. It checks that a query's fragments parse, and that a Date variable is
 * written by the client's custom scalar adapters. It also checks that a request after logout comes
 * back as an error response with status 401. Two token paths are covered: one where the stored
 * expiry has passed, and one where only the server's clock moved, so the first call is refused and
 * the next succeeds.
 */
package app.graphql

import android.accounts.AccountManager
import androidx.test.core.app.ApplicationProvider
import com.mireno.services.core.responses.EnvoyResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.mireno.app.Host
import java.time.Duration
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app's GraphQL layer against the backend stand-in: operations go out through the ApolloClient
 * that the object graph makes and come back parsed by the app's adapters.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GraphQLLayerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * A getter, so each use reads the repository from the current application instance.
     */
    private val repository get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>().networkRepository

    @Before
    fun signIn() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
    }

    @Test
    fun aQueryWithAFragmentComesBackParsed() {
        val result = runBlocking { repository.request(repository.client.query(AnnouncementQuery("1701")), false) }

        // The cast fails the test on any response other than Success.
        val announcement = (result as EnvoyResponse.Success).response.announcement.announcementFragment
        assertEquals("Fire drill on Friday", announcement.title)
        assertEquals("Ada Lovelace", announcement.creatorEmployee?.employeeFragment?.name)
    }

    @Test
    fun aDateVariableGoesOutThroughTheClientsScalarAdapter() {
        val date = Date.from(Instant.parse("2026-12-17T00:00:00Z"))
        val writer = MapJsonWriter()

        // composeJsonRequest writes the whole request body, including the variables, into the map
        // writer using the given adapters.
        CalendarInfoForDateQuery(date, "101").composeJsonRequest(writer, repository.client.customScalarAdapters)

        @Suppress("UNCHECKED_CAST")
        val variables = (writer.root() as Map<String, Any?>)["variables"] as Map<String, Any?>
        // The date must go out as its epoch-millisecond number.
        assertEquals(date.time, (variables["date"] as Number).toLong())
    }

    @Test
    fun aRefusedRequestComesBackAsAnErrorResponseWithItsStatus() {
        // With the user logged out, the call below is expected to be refused with 401.
        ApplicationProvider.getApplicationContext<BaseEnvoyApplication>().userManager.logout()

        // NetworkOnly bypasses the normalized cache, so the status comes from the server.
        val call = repository.client.query(MeQuery()).fetchPolicy(FetchPolicy.NetworkOnly)   // as the splash loads the user
        val result = runBlocking { repository.request(call, false) }

        assertEquals(401, (result as EnvoyResponse.ErrorResponse).statusCode)
    }

    @Test
    fun aRequestAfterTheAccessTokenExpiredGoesOutWithTheRefreshedToken() {
        val accounts = AccountManager.get(ApplicationProvider.getApplicationContext())
        val account = accounts.accounts.single()
        // The stored expiry is an ISO instant, the form Instant.parse accepts.
        val expiry = accounts.getUserData(account, "access_token_expires_at")
        // Hours later: the server's clock and the token's stored expiry are past it, so the request refreshes first.
        val later = Duration.ofHours(3)
        Host.backend.advanceClock(later)
        // Pulling the stored expiry back by the same three hours makes it past by the device's
        // reckoning too. For example, an expiry one hour ahead becomes two hours past.
        accounts.setUserData(account, "access_token_expires_at", Instant.parse(expiry).minus(later).toString())

        val call = repository.client.query(MeQuery()).fetchPolicy(FetchPolicy.NetworkOnly)
        val result = runBlocking { repository.request(call, false) }

        // A Success here means the refreshed token was used for the request.
        assertEquals("grace@northwind.example", (result as EnvoyResponse.Success).response.me.email)
    }

    @Test
    fun aTokenRefusedBeforeItsStoredExpiryIsRefreshedForTheNextRequest() {
        // Hours later by the server's clock only: the stored expiry still lies ahead, and the server refuses the token.
        Host.backend.advanceClock(Duration.ofHours(3))
        fun me() = runBlocking { repository.request(repository.client.query(MeQuery()).fetchPolicy(FetchPolicy.NetworkOnly), false) }
        // The stored expiry still lies ahead, so the first call goes out with the old token and is
        // refused.
        assertEquals(401, (me() as EnvoyResponse.ErrorResponse).statusCode)

        // The same call succeeds the second time, so the refusal led to a refreshed token.
        assertEquals("grace@northwind.example", (me() as EnvoyResponse.Success).response.me.email)
    }
}
