package app.remote.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.graphql.CalendarStatesForDatesQuery
import app.report.BaseViewModel
import app.user.UserManagerProvider
import app.user.model.LifeCycleState
import com.mireno.services.apis.VirtualFrontDeskApi

class TemplateRepository : BaseViewModel {
    /**
     * This holds a VirtualFrontDeskApi or an ApolloClient, depending on which constructor ran.
     */
    val client: Any

    constructor(virtualFrontDeskApi: VirtualFrontDeskApi, lifeCycleState: LifeCycleState, userManagerProvider: UserManagerProvider) : super(
        lifeCycleState,
        userManagerProvider
    ) {
        client = virtualFrontDeskApi
    }

    /**
     * variant is not read.
     */
    constructor(apolloClient: ApolloClient, lifeCycleState: LifeCycleState, userManagerProvider: UserManagerProvider, variant: Int) : super(
        lifeCycleState,
        userManagerProvider
    ) {
        // Every variant stores the client the same way
        client = apolloClient
    }

    suspend fun fetchByDateRange(
        locationId: String,
        startDate: java.util.Date,
        endDate: java.util.Date,
        isForeground:Boolean
    ): Any? {
        val query = CalendarStatesForDatesQuery(
            startDate,
            endDate,
            locationId
        )
        // This cast throws when the repository was built with the VirtualFrontDeskApi constructor.
        val requestWrapper =  (client as ApolloClient).query(query)

        // The wrapper gets NetworkOnly in the foreground and CacheAndNetwork otherwise, before request runs it.
        requestWrapper.fetchPolicy(
            if (isForeground) FetchPolicy.NetworkOnly else FetchPolicy.CacheAndNetwork
        )


       return request(requestWrapper, true)
    }


}
