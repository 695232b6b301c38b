/*
 * Wraps an Apollo GraphQL client and a Retrofit upload API in suspend calls. Most calls build one
 * GraphQL operation, set its cache fetch policy, and pass it to request along with a boolean flag.
 * Nullable arguments usually become Optional.Absent, so the variable is left out, while a few
 * values are always sent with Optional.Present. Several mutations and the file upload call
 * flushQueue afterwards, which wipes the whole normalized cache so that later CacheFirst reads go
 * to the network. Cached locations can be read back without a network call, and the visitor query
 * result is split into invites, current visitors and past visitors.
 */
package api.repository


import app.core.CacheStore
import api.repository.ResponseMapper
import app.graphql.EnvoyAccountConfigQuery
import app.graphql.CreateDirectUploadMutation
import app.graphql.CreateNotificationPreferenceMutation
import app.graphql.AddInviteMutation
import app.graphql.EmployeeDesksQuery
import app.graphql.SignOutEntryMutation
import app.graphql.CreateFavoriteMutation
import app.graphql.CreateInviteReservationMutation
import app.graphql.RemoveFavoriteMutation
import app.graphql.LocationsQuery
import app.graphql.LocationsData
import app.graphql.WorkplaceGroupsQuery
import app.graphql.CheckInReservationMutation
import app.graphql.DeliveriesQuery
import app.graphql.DeleteUserPhotoMutation
import app.graphql.InviteQuery
import app.graphql.PassportQuery
import app.graphql.MarkDeliveryAsPickedUpMutation
import app.graphql.BulkUpdateUserNotificationPreferenceMutation
import app.graphql.SignInInviteMutation
import app.graphql.EmployeeRegistrationQuery
import app.graphql.EmployeeRegistrationPartialDayQuery
import app.graphql.UpdatePassportOwnLocationsMutation
import app.graphql.UpdateEmployeeSchedulePrivacyMutation
import app.graphql.UpdateInvitesPushPreferenceMutation
import app.graphql.ReleaseDeskReservationsMutation
import app.graphql.EmployeesQuery
import app.graphql.UpdateNotificationPreferenceMutation
import app.graphql.FeatureConfigQuery
import app.graphql.UpdateUserPhotoMutation
import app.graphql.ScheduledEmployeesQuery
import app.graphql.VisitorQuery
import app.graphql.Collection3
import app.models.parcelable.HostNotificationPreference
import app.models.parcelable.VisitorsResponseWrapper
import app.report.BaseViewModel
import app.resources.UserTextUtils
import app.schema.DeliveryStrings
import app.schema.NewInviteInput
import app.schema.TimeZoneType
import app.schema.VisitorStatusFilter
import app.text.StringUtils
import app.user.UserManagerProvider
import app.user.model.LifeCycleState
import com.mireno.data.legacy.models.Visitor
import com.mireno.network.models.ApiEnvironment
import com.mireno.services.apis.DirectUploadApi
import com.mireno.services.core.models.DirectUploadFile
import com.mireno.services.core.responses.EnvoyResponse
import com.mireno.services.core.responses.map
import java.io.File
import java.io.Serializable
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import timber.log.Timber
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.api.CacheHeaders
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy

/**
 * The constructor's logger and userManagerProvider go only to the BaseViewModel superclass, and
 * environment is read only by uploadImage for its base URL.
 */
class EnvoyApiRepository(
    val environment: ApiEnvironment,
    val client: ApolloClient,
    val uploadApi: DirectUploadApi,
    val store: CacheStore,
    logger: LifeCycleState,
    userManagerProvider: UserManagerProvider
) : BaseViewModel(logger, userManagerProvider) {

    /**
     * Asks for workplace groups from start. The second variable is always left out, and end is
     * sent only when non-null. NetworkFirst falls back to cached data when the network request
     * fails.
     */
    suspend fun fetchByQuery(start: String, end: String?) = request(
        client.query(
            WorkplaceGroupsQuery(
                start,
                Optional.Absent,
                if (end == null) Optional.Absent else Optional.Present(end)
            )
        ).also { it.fetchPolicy(FetchPolicy.NetworkFirst) },
        true
    )

    /**
     * The second variable is always an explicit null, and correlationId is wrapped in Present even
     * when it is null. The server therefore receives a null value rather than a missing variable,
     * unlike the Absent handling used elsewhere.
     */
    suspend fun searchWithOptionalRef(
        legacyId: String,
        correlationId: String? = null
    ) = request(
        client.mutation(
            SignInInviteMutation(
                legacyId,
                Optional.Present(null),
                Optional.Present(correlationId)
            )
        ),
        true
    )

    /**
     * Collapses a Retrofit response to Success(Unit) for any 2xx status and to an empty
     * ErrorResponse otherwise, so the body and status code of a failure are not passed on.
     */
    fun Response<*>.toEnvoyResponse(): EnvoyResponse<Unit> = if (this.isSuccessful) {
            EnvoyResponse.Success(Unit)
        } else {
            EnvoyResponse.ErrorResponse()
        }

    /**
     * Each null filter is left out of LocationsQuery, and the seventh variable is always absent.
     * initialize true forces NetworkOnly; otherwise CacheFirst may answer from a result stored by
     * an earlier call with identical variables. loadLocationsFromCache rebuilds this query with
     * only the id list set and the three flags true, so it finds only results cached by a call of
     * exactly that shape.
     */
    suspend fun updateFilters(
        list: List<String> = emptyList(),
        start: Double? = null,
        end: Double? = null,
        page: Int? = null,
        limit: Int? = null,
        sort: String? = null,
        ouo: Boolean,
        p2p: Boolean,
        status: Boolean,
        initialize: Boolean
    ) = request(
        client.query(
            LocationsQuery(
                list,
                if (start == null) Optional.Absent else Optional.Present(start),
                if (end == null) Optional.Absent else Optional.Present(end),
                if (page == null) Optional.Absent else Optional.Present(page),
                if (limit == null) Optional.Absent else Optional.Present(limit),
                if (sort == null) Optional.Absent else Optional.Present(sort),
                Optional.Absent,
                ouo,
                p2p,
                status
            )
        ).also { it.fetchPolicy(if (initialize) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst) },
        true
    )

    /**
     * Fetches PassportQuery by numeric id, network first with a cache fallback.
     */
    suspend fun fetchById(id: Int) = request(client.query(PassportQuery(id)).also { it.fetchPolicy(FetchPolicy.NetworkFirst) }, true)
    /**
     * Sends MarkDeliveryAsPickedUpMutation with the location id and date and leaves the cache as
     * it is.
     */
    suspend fun fetchByDate(locationId: String, startDate: Date) = request(client.mutation(MarkDeliveryAsPickedUpMutation(locationId, startDate)), true)
    suspend fun submitList(ids: List<String>) = request(client.mutation(ReleaseDeskReservationsMutation(ids)), true)
    suspend fun fetchByKey(searchKey: String) = request(client.mutation(RemoveFavoriteMutation(searchKey)), true)
    /**
     * SignOutEntryMutation takes the key, then correlation, then time, which differs from this
     * parameter order.
     */
    suspend fun fetchWithDate(searchKey: String, time: Date, correlation: String) = request(client.mutation(SignOutEntryMutation(searchKey, correlation, time)), true)
    /**
     * flushQueue runs in also after request returns, whether the mutation succeeded or failed. It
     * clears every cached record, not only the affected ones.
     */
    suspend fun setNotificationsEnabled(enabled: Boolean) = request(client.mutation(UpdateEmployeeSchedulePrivacyMutation(enabled)), true).also {
        flushQueue()
    }
    /**
     * The map step reduces the mutation data to its notificationPreferenceFragment. No cache flush
     * follows here, unlike the neighbouring update calls.
     */
    suspend fun fetchByTag(tag: String, modelEndpoint: Boolean) = request(client.mutation(UpdateNotificationPreferenceMutation(tag, modelEndpoint)), true).map {
        it.updateNotificationPreference.notificationPreferenceFragment
    }
    suspend fun setReceiveUpdates(receive: Boolean) = request(client.mutation(UpdateInvitesPushPreferenceMutation(receive)), true).also {
        flushQueue()
    }
    suspend fun setMarketingOptIn(optIn: Boolean) = request(client.mutation(UpdatePassportOwnLocationsMutation(optIn)), true).also {
        flushQueue()
    }
    /**
     * Sends UpdateUserPhotoMutation with code, then clears the cache so that later cached reads
     * are fetched again.
     */
    suspend fun fetchByCode(code: String) = request(client.mutation(UpdateUserPhotoMutation(code)), true).also {
        flushQueue()
    }
    suspend fun uploadFileWithMetadata(
        checksum: String,
        headers: ArrayList<String>,
        metadata: DirectUploadFile
    ): EnvoyResponse<*> {
        // Each header is "name:value"; name and value are trimmed of surrounding whitespace.
        val map = HashMap<String, String>()
        // Splitting happens at the first colon only, so "x-meta: a:b" becomes "x-meta" -> "a:b",
        // a header with no colon maps its whole text to itself, and a repeated name keeps the last
        // value. Whitespace inside values is kept.
        for (header in headers) {
            val parts = header.split(":", limit = 2)
            map[parts.first().trim()] = parts.last().trim()
        }

        // toMediaType throws IllegalArgumentException when contentType is not a valid media type,
        // and this happens before any upload starts.
        val fileBody = metadata.file.asRequestBody(metadata.contentType.toMediaType())

        // The checksum and the parsed headers go to uploadApi.upload. The cache is cleared after
        // the call completes, on success and on failure alike.
        return uploadApi.upload(map, checksum, fileBody).toEnvoyResponse().also {
            flushQueue()
        }
    }

    suspend fun uploadImage(
        token: String,
        destination: String,
        imageFileUri: File
    ): EnvoyResponse<*> {
        // The part is always labelled image/jpeg, whatever the file holds, and is sent under the
        // form field name image with the file's own name.
        val requestFile = imageFileUri.asRequestBody("image/jpeg".toMediaType())
        val body = MultipartBody.Part.createFormData("image", imageFileUri.name, requestFile)
        val auth = UserTextUtils.bearerValue(token)
        // The upload URL is environment.apiUrl joined with destination, and the token is sent as a
        // bearer value. Unlike uploadFileWithMetadata, this call does not clear the cache.
        return uploadApi.uploadDeliveryImage(auth, StringUtils.joinPath(environment.apiUrl, destination), body).toEnvoyResponse()
    }

    /**
     * Arguments go to AddInviteMutation positionally in its own order, which differs from this
     * method's parameters. Several of them are Optional<String>, so swapping two still compiles
     * but sends values under the wrong variables. arrivingLooming and upcastingQuality are always
     * sent, loomingIds is copied into a new ArrayList<Any?>, and each null string is left out.
     */
    suspend fun createVisitorRecord(
        name: String,
        company: String?,
        purpose: String?,
        phone: String?,
        expectedArrival: Date,
        mobileId: String,
        arrivingLooming: Boolean,
        photoId: String?,
        loomingIds: ArrayList<*>,
        upcastingQuality: Int
    ) = request(
        client.mutation(
            AddInviteMutation(
                name,
                if (company == null) Optional.Absent else Optional.Present(company),
                expectedArrival,
                mobileId,
                Optional.Present(arrivingLooming),
                ArrayList<Any?>(loomingIds),
                if (purpose == null) Optional.Absent else Optional.Present(purpose),
                if (phone != null) Optional.Present(phone) else Optional.Absent,
                if (photoId == null) Optional.Absent else Optional.Present(photoId),
                Optional.Present(upcastingQuality)
            )
        ),
        true
    )

    /**
     * The three lists are passed unchanged as parallel arguments, and their lengths are not
     * compared here.
     */
    suspend fun fetchByIds(
        ids: List<String>,
        tokens: List<String>,
        companies: List<Boolean>
    ) = request(
            client.mutation(
                BulkUpdateUserNotificationPreferenceMutation(
                    ids,
                    tokens,
                    companies
                )
            ),
            true
        )

    /**
     * squareId is checked in with a fixed source value, mobile_manual_sign_in, which is always
     * sent.
     */
    suspend fun signInManually(squareId: String) = request(
            client.mutation(
                CheckInReservationMutation(
                    squareId,
                    Optional.Present("mobile_manual_sign_in")
                )
            ),
            true
        )

    /**
     * Clears every record in the Apollo normalized cache. Afterwards, CacheFirst queries must go
     * to the network, and loadLocationsFromCache returns null until LocationsQuery is fetched
     * again.
     */
    suspend fun flushQueue() {
        client.apolloStore.clearAll()
    }

    /**
     * Each field of metadata maps one-to-one to a mutation variable, with prefix left out when it
     * is null.
     */
    suspend fun createDirectUpload(
        metadata: DirectUploadFile
    ) = request(
        client.mutation(
            CreateDirectUploadMutation(
                metadata.fileName,
                metadata.contentType,
                metadata.byteSize,
                metadata.checksum,
                metadata.prefix.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        ),
        true
    )

    /**
     * Sends CreateFavoriteMutation for id and leaves the cache untouched.
     */
    suspend fun deleteRecord(id: String) = request(client.mutation(CreateFavoriteMutation(id)), true)
    suspend fun createHostNotificationPreference(hostNotificationPreference: HostNotificationPreference): EnvoyResponse<*> {

        // A preference that already has an id throws IllegalStateException here, before any
        // request is sent.
        if (hostNotificationPreference.id != null) {
            error("createHostNotificationPreference called with a pref id")
        }

        return request(
            client.mutation(
                CreateNotificationPreferenceMutation(
                    hostNotificationPreference.notificationPlatformKey,
                    hostNotificationPreference.notificationType,
                    hostNotificationPreference.relationId,
                    hostNotificationPreference.relationType,
                    hostNotificationPreference.preferenceValue
                )
            ),
            true
        ).map {
            // Only the created notificationPreferenceFragment is kept from the mutation data.
            it.createNotificationPreference.notificationPreferenceFragment
        }
    }

    /**
     * The mutation takes visitorName first and filterBy second, the reverse of the parameter
     * order, and each null argument is left out.
     */
    suspend fun fetchByFilters(
        filterBy: String?,
        visitorName: String?,
        filter2: NewInviteInput?
    ) = request(
            client.mutation(
                CreateInviteReservationMutation(
                    if (visitorName != null) Optional.Present(visitorName) else Optional.Absent,
                    if (filterBy == null) Optional.Absent else Optional.Present(filterBy),
                    if (filter2 == null) Optional.Absent else Optional.Present(filter2)
                )
            ),
            true
        )

    /**
     * Sends DeleteUserPhotoMutation, then clears the cache.
     */
    suspend fun fetchPresets() = request(client.mutation(DeleteUserPhotoMutation()), true).also { flushQueue() }

    /**
     * Reads the locations query for the given location from the Apollo cache only.
     * Failures are logged and yield null.
     */
    suspend fun loadLocationsFromCache(locationId: String?): LocationsData? {
        val apolloStore = client.apolloStore
        // The variables must equal those of the updateFilters call that stored the data, because
        // the cached record is keyed by them. A null locationId becomes an empty id list.
        val query = LocationsQuery(
            if (locationId != null) listOf(locationId) else emptyList(),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            true,
            true,
            true
        )
        return try {
            // readOperation throws when a needed field is missing from the cache, and the cast
            // throws if the data has another type. Both cases land in the catch.
            apolloStore.readOperation(query, client.customScalarAdapters, CacheHeaders.NONE) as LocationsData
        } catch (e: Exception) {
            Timber.w(e, "Unable to load LocationsQuery from cache.")
            null
        }
    }

    /** Maps the cached locations for the given location id, or returns null when nothing is cached. */
    suspend fun findLocation(id: String): Serializable? {
        val cached = loadLocationsFromCache(id) ?: return null
        // ResponseMapper.mapResponses receives only the locations list of the cached data.
        return ResponseMapper.mapResponses(cached.locations)
    }

    /**
     * A null invites list is left out, while an empty one is sent as an empty list, and each
     * invite string is converted by DeliveryStrings.safeValueOf. locations is always sent. kit0
     * true forces NetworkOnly; otherwise NetworkFirst is used.
     */
    suspend fun fetchPage(
        group: String?,
        locations: List<String>,
        invites: List<String>?,
        pageIndex: Int,
        kit0: Boolean
    ) = request(
        client.query(DeliveriesQuery(
            if (invites != null) Optional.Present(invites.map { DeliveryStrings.safeValueOf(it) }) else Optional.Absent,
            Optional.Present(locations),
            if (group == null) Optional.Absent else Optional.Present(group),
            pageIndex)
        ).also { it.fetchPolicy(if (kit0) FetchPolicy.NetworkOnly else FetchPolicy.NetworkFirst) },
        true
    )

    suspend fun fetchDateRange(start: Date, end: Date, locationId: String, correlationId: String) = request(
            client.query(EmployeeDesksQuery(
                start,
                end,
                locationId,
                correlationId
            )).also { it.fetchPolicy(FetchPolicy.NetworkFirst) },
            true
        )

    /**
     * EmployeesQuery takes organizationsIds before page and period, unlike this signature.
     * NetworkOnly always bypasses cached employees.
     */
    suspend fun fetchSummary(
        locationId: String,
        page: Int,
        period: Int,
        organizationsIds: List<String>,
        locationIds: List<String>?
    ) = request(
        client.query(EmployeesQuery(
            locationId, organizationsIds, page, period, if (locationIds == null) Optional.Absent else Optional.Present(locationIds)
            )).also { it.fetchPolicy(FetchPolicy.NetworkOnly) },
        true
    )

    /**
     * A single signingKey is wrapped in a one-element list, and unlike most calls here the request
     * flag is false.
     */
    suspend fun fetchWithAuth(
        sorted: String?,
        signingKey: String?,
        priority: Boolean
    ) = request(client.query(
        EnvoyAccountConfigQuery(if (signingKey == null) Optional.Absent else Optional.Present(listOf(signingKey)))
    ).also {
        if (sorted != null) {
            // When sorted is given, it is sent as a bearer Authorization header on this call only.
            it.addHttpHeader("Authorization", UserTextUtils.bearerValue(sorted))
        }
        // priority true forces NetworkOnly; otherwise CacheFirst can return the stored config.
        it.fetchPolicy(if (priority) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst)
    }, false)

    /**
     * Uses the same cache choice as fetchWithAuth, with the request flag false and no extra
     * header.
     */
    suspend fun fetchByToken(
        squareCode: String,
        priority: Boolean
    ) = request(client.query(
        FeatureConfigQuery(squareCode)
    ).also { it.fetchPolicy(if (priority) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst) }, false)

    /**
     * NetworkOnly together with doNotStore means the invite response is always fetched fresh and
     * is not written to the cache.
     */
    suspend fun fetchProfile(role: String) = request(client.query(
        InviteQuery(role)
    ).also { it.fetchPolicy(FetchPolicy.NetworkOnly).doNotStore(true) }, true)

    /**
     * Each registration report is fetched fresh and kept out of the cache, so repeated calls
     * always hit the network.
     */
    suspend fun fetchReport(id: String, start: Date, end: Date, paginate: Boolean) =
        request(client.query(
            EmployeeRegistrationQuery(
                id,
                start,
                end,
                paginate
            )
        ).also { it.fetchPolicy(FetchPolicy.NetworkOnly).doNotStore(true) }, true)

    /** The partial-day registration report (several reservations a day) between the two dates. */
    suspend fun getRegistrationDates(locationId: String, startDate: Date, endDate: Date, includeDesk: Boolean) =
        request(client.query(
            EmployeeRegistrationPartialDayQuery(locationId, startDate, endDate, includeDesk)
        ).also { it.fetchPolicy(FetchPolicy.NetworkOnly).doNotStore(true) }, true)

    /**
     * cursor is a Date and lastName a String, both passed positionally. limit and showCheckedOut
     * are always sent, and entryId is left out when null. direction true picks NetworkFirst, and
     * false picks CacheAndNetwork.
     */
    suspend fun fetchVisitorsPage(
        locationId: String,
        cursor: Date,
        lastName: String,
        invitePage: Int,
        limit: Int,
        showCheckedOut: Boolean,
        entryId: List<String>?,
        direction: Boolean
    ) = request(client.query(
        ScheduledEmployeesQuery(
            locationId,
            cursor,
            lastName,
            invitePage,
            Optional.Present(limit),
            Optional.Present(showCheckedOut),
            if (entryId == null) Optional.Absent else Optional.Present(entryId)
        )
    ).also { it.fetchPolicy(if (direction) FetchPolicy.NetworkFirst else FetchPolicy.CacheAndNetwork) }, true)

    suspend fun fetchVisitors(
        locationId: String?,
        invitePage: TimeZoneType?,
        visitorId: VisitorStatusFilter?,
        cursor: Int,
        lastName: Date?,
        firstName: Date?,
        showCheckedOut: Boolean
    ): EnvoyResponse<VisitorsResponseWrapper> {
        // A null locationId becomes -1 and is sent as the string "-1". A non-numeric id such as
        // "abc" throws NumberFormatException here, before any request is made.
        val id = locationId?.toInt() ?: -1

        // VisitorQuery takes the status filter before the time zone argument, and cursor is always
        // sent. showCheckedOut chooses the fetch policy: CacheAndNetwork when true, NetworkFirst
        // when false.
        val response = request(client.query(
            VisitorQuery(
                id.toString(),
                if (visitorId == null) Optional.Absent else Optional.Present(visitorId),
                if (invitePage == null) Optional.Absent else Optional.Present(invitePage),
                Optional.Present(cursor),
                if (lastName == null) Optional.Absent else Optional.Present(lastName),
                if (firstName == null) Optional.Absent else Optional.Present(firstName)
            )
        ).also { it.fetchPolicy(if (showCheckedOut) FetchPolicy.CacheAndNetwork else FetchPolicy.NetworkFirst) }, true)

        return when(response) {
            is EnvoyResponse.Success -> {
                val visitors = response.requiredResponse

                // A null filter keeps the invites. Filters with ordinal
                // 2 or 3 return no invites, so reordering VisitorStatusFilter changes which
                // filters drop them.
                val inviteVisitors = when(visitorId?.ordinal) {
                    2, 3 -> emptyList<Visitor>()
                    else -> (visitors.visitors.collection as List<Collection3>).mapNotNull { t1 ->
                        if (t1.__typename == "Invite") {
                            // Invites are kept only when __typename is Invite and inviteFragment
                            // is non-null, and other collection members are dropped from this
                            // list.
                            t1.inviteFragment?.let {
                                Visitor(it) }
                        } else {
                            null
                        }
                    }
                }

                // Entries are kept only when __typename is Entry and entryFragment is non-null, so
                // invites never appear among current or past visitors.
                val allVisitors = (visitors.visitors.collection as List<Collection3>).mapNotNull {
                        if (it.__typename == "Entry") {
                            it.entryFragment?.let {
                                Visitor(it) }
                        } else {
                            null
                        }

                    }
                // Entries are split on departure time: key false holds visitors still present, and
                // key true holds those who left.
                val groupedVisitors = allVisitors.groupBy {
                    it.dateDepartureTime != null
                }

                // A null filter matches neither check, so the current and past lists are both
                // empty while invites are kept. For example, filter signedIn with three entries,
                // one of them departed, gives two current visitors and no past ones.
                val currentVisitors = groupedVisitors[false]?.takeIf { visitorId == VisitorStatusFilter.all || visitorId == VisitorStatusFilter.signedIn }
                    ?: emptyList()
                val pastVisitors = groupedVisitors[true]?.takeIf { visitorId == VisitorStatusFilter.all || visitorId == VisitorStatusFilter.signedOut }
                    ?: emptyList()

                // The wrapper also carries the page limits of the entries and invites paginations,
                // in that order.
                EnvoyResponse.Success(
                    VisitorsResponseWrapper(
                        inviteVisitors,
                        currentVisitors!!,
                        pastVisitors,
                        visitors.visitors.pagination.entries.pageDetails.limit,
                        visitors.visitors.pagination.invites.pageDetails.limit,
                    )
                )
            }
            else -> {
                // Any non-success response is returned unchanged and only retyped. The cast is
                // unchecked because of generic erasure.
                response as EnvoyResponse<VisitorsResponseWrapper>
            }
        }
    }
}
