package app.remote.apollo

import com.apollographql.apollo3.ApolloClient
import J.p_2
import app.graphql.CalendarStatesForDatesQuery
import app.report.BaseViewModel
import app.user.model.LifeCycleState
import com.mireno.services.apis.VirtualFrontDeskApi

class TemplateRepository : BaseViewModel {
    /**
     * This holds a VirtualFrontDeskApi or an ApolloClient, depending on which constructor ran.
     */
    val client: Any

    constructor(virtualFrontDeskApi: VirtualFrontDeskApi, lifeCycleState: LifeCycleState, userManagerProvider: pg.a_2) : super(
        lifeCycleState,
        userManagerProvider
    ) {
        client = virtualFrontDeskApi
    }

    /**
     * variant is not read.
     */
    constructor(apolloClient: ApolloClient, lifeCycleState: LifeCycleState, userManagerProvider: pg.a_2, variant: Int) : super(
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

        // The wrapper gets 4 in the foreground and 5 otherwise, before executeRequest runs it.
        p_2.b(
            requestWrapper,
            if (isForeground) 4 else 5
        )


       return executeRequest(requestWrapper, true)
    }


}
