/*
 * Loads office announcements from three spreadsheet feeds and exposes them as a single
 * AnnouncementState through LiveData. When the observed feature flags are initialized, name a
 * spreadsheet and enable all three announcement kinds, loadAnnouncements fetches the anniversary,
 * birthday and event sheets in parallel through fetchAnnouncements. fetchAnnouncements turns sheet
 * rows into AnnouncementItems and keeps only the ones due now. Both the loaded lists and any error
 * from showError are written as field changes on a copy of the current state, so stateLiveData is
 * the one piece of state every method shares.
 */
package com.mireno.app.ui.screens.office.components.announcement

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import com.mireno.app.api.responses.SpreadsheetResponse
import com.mireno.app.ui.models.SheetType
import app.core4.DateParser
import common.DateUtils
import app.core.FeatureFlagProvider
import handlers.IntentHandler
import items.AnnouncementItem
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core4.requireValue
import api.repository.EnvoyApiRepository as NetworkRepository
import api.ApiResult
import state.AnnouncementIntent
import state.AnnouncementState
import timber.log.Timber
import app.accounts.result.UserManager
import java.util.Calendar

/**
 * Takes its collaborators through the constructor, so whoever builds it chooses the flag source,
 * repository and user manager.
 */
class AnnouncementComponentViewModel(
    private val analytics: AnalyticsTracker,
    private val featureFlagProvider: FeatureFlagProvider,
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager
) : ViewModel(), IntentHandler {
    /**
     * Starts from a default AnnouncementState, so requireValue always has a value to copy before
     * the first load posts.
     */
    val stateLiveData by lazy { MutableLiveData(AnnouncementState()) }
    /**
     * A capacity of Int.MAX_VALUE is the unlimited channel size, so send buffers intents instead
     * of suspending.
     */
    private val intentProcessor by lazy { Channel<AnnouncementIntent>(Int.MAX_VALUE) }

    init {
        viewModelScope.launch {
            // The check runs on every emission, so each emission that passes it starts a new load
            // and posts a fresh state.
            featureFlagProvider.observeFlags().collect { flags ->
                if (flags.isInitialized &&
                    !flags.announcementRestSpreadsheet.isNullOrEmpty() &&
                    flags.isAnnouncementAnniversary == true &&
                    flags.isAnnouncementBirthday == true &&
                    flags.isAnnouncementEvent == true
                ) {
                    loadAnnouncements()
                }
            }
        }
    }

    /**
     * Each call launches its own coroutine in viewModelScope, and the send is dropped if the scope
     * is already cancelled.
     */
    fun sendIntent(intent: AnnouncementIntent) {
        viewModelScope.launch {
            intentProcessor.send(intent)
        }
    }

    /**
     * Only the status and error fields change, so any lists from an earlier load stay in the state
     * alongside the error.
     */
    override fun showError(@StringRes messageRes: Int?, messageRetryCallback: ((View) -> Unit)?) {
        stateLiveData.postValue(
            stateLiveData.requireValue().copy(status = AnnouncementStatus.ERROR, errorMessageRes = messageRes, errorRetryCallback = messageRetryCallback)
        )
    }

    private fun loadAnnouncements() {
        // A null location ID is logged and ends the load here, before LOADING is posted.
        userManager.locationId
            ?: run {
                Timber.e("No location ID provided when loading announcements.")
                return
            }
        // postValue is used instead of setValue so the state can be posted from outside the main
        // thread.
        viewModelScope.launch {
            stateLiveData.postValue(stateLiveData.requireValue().copy(status = AnnouncementStatus.LOADING))

            // The three async blocks start before any await, so the sheets download concurrently
            // and the total wait is roughly that of the slowest one.
            val deferredAnniversaries = async { fetchAnnouncements(SheetType.ANNIVERSARY) }
            val deferredBirthdays = async { fetchAnnouncements(SheetType.BIRTHDAY) }
            val deferredEvents = async { fetchAnnouncements(SheetType.EVENT) }
            val anniversaries = deferredAnniversaries.await()
            val birthdays = deferredBirthdays.await()
            val events = deferredEvents.await()
            // A sheet that failed returns an empty list, so if all three fail the result is
            // LOADED_EMPTY with the component hidden, not ERROR.
            val isEmpty = anniversaries.isEmpty() && birthdays.isEmpty() && events.isEmpty()
            stateLiveData.postValue(
                stateLiveData.requireValue().copy(
                    status = if (isEmpty) AnnouncementStatus.LOADED_EMPTY else AnnouncementStatus.LOADED,
                    anniversaryItems = anniversaries,
                    birthdayItems = birthdays,
                    eventItems = events,
                    physicalComponentVisibility = if (isEmpty) View.GONE else View.VISIBLE
                )
            )
        }
    }

    /**
     * Returns the due items for one sheet type, or an empty list when the request does not
     * succeed.
     */
    private suspend fun fetchAnnouncements(sheetType: SheetType): List<AnnouncementItem> {
        // Each supported sheet type has its own feed URL, and any other SheetType throws
        // IllegalStateException before a request is made.
        val url = when (sheetType) {
            SheetType.ANNIVERSARY -> "https://spreadsheets.google.com/feeds/cells/SPREADSHEET_ID/4/public/full?alt=json"
            SheetType.BIRTHDAY -> "https://spreadsheets.google.com/feeds/cells/SPREADSHEET_ID/3/public/full?alt=json"
            SheetType.EVENT -> "https://spreadsheets.google.com/feeds/cells/SPREADSHEET_ID/2/public/full?alt=json"
            else -> throw IllegalStateException("Invalid sheetType used when loading spreadsheet: $sheetType")
        }

        val apiResult = networkRepository.api.getSpreadsheet(url)
        val filteredIds = mutableListOf<AnnouncementItem>()

        if (apiResult is ApiResult.Success<*>) {
            val feed = (apiResult.data as SpreadsheetResponse).feed

            val spreadsheetName = feed.title.text
            val originalAuthor = feed.author.firstOrNull()
            // With no author or no email, the items get an empty authorEmail instead of null.
            val email = originalAuthor?.email?.data.orEmpty()

            val columnCount = feed.columnCount.data.toInt()
            val rowCount = feed.rowCount.data.toInt()


            // A feed with fewer than two rows or two columns produces no items, because the loop
            // below skips row 1.
            if (columnCount >= 2 && rowCount >= 2) {
                // Rows start at 2; the cells in columns A-D of a row make up one item
                for (r in 2..rowCount) {
                    // Cells are matched by their title, so for r = 5 only the cells titled A5, B5,
                    // C5 and D5 belong to that row's item.
                    val entries = feed.entry.filter { entry -> entry.title.text in listOf("A${r}", "B$r", "C$r", "D$r") }
                    var entryA: SpreadsheetResponse.Entry? = null
                    var entryB: SpreadsheetResponse.Entry? = null
                    var entryC: SpreadsheetResponse.Entry? = null
                    var entryD: SpreadsheetResponse.Entry? = null
                    entries.forEach { en ->
                        when (en.title.text) {
                            "A$r" -> entryA = en
                            "B$r" -> entryB = en
                            "C$r" -> entryC = en
                            "D$r" -> entryD = en
                        }
                    }
                    // Rows without a cell in column A or column B are skipped; C and D are
                    // optional.
                    if (entryA != null && entryB != null) {
                        when (sheetType) {
                            SheetType.ANNIVERSARY -> {
                                // For anniversaries and birthdays, column A holds the message and
                                // column B the date; a row whose date fails to parse is dropped.
                                val date = DateParser.parse(entryB!!.cell.data)
                                if (date != null) {
                                    AnnouncementItem(
                                        type = sheetType,
                                        message = entryA!!.cell.data,
                                        spreadsheetName = spreadsheetName,
                                        date = date,
                                        authorEmail = email
                                    ).also {
                                        filteredIds.add(it)
                                    }
                                }
                            }
                            SheetType.BIRTHDAY -> {
                                val date = DateParser.parse(entryB!!.cell.data)
                                if (date != null) {
                                    AnnouncementItem(
                                        type = sheetType,
                                        message = entryA!!.cell.data,
                                        spreadsheetName = spreadsheetName,
                                        date = date,
                                        authorEmail = email
                                    ).also {
                                        filteredIds.add(it)
                                    }
                                }
                            }
                            SheetType.EVENT -> {
                                // Event sheets use a different layout: A is the date, B the
                                // message, C the description and D the name.
                                val date = DateParser.parse(entryA!!.cell.data)
                                if (date != null) {
                                    AnnouncementItem(
                                        type = sheetType,
                                        name = entryD?.cell?.data,
                                        message = entryB!!.cell.data,
                                        spreadsheetName = spreadsheetName,
                                        date = date,
                                        authorEmail = email,
                                        description = entryC?.cell?.data
                                    ).also {
                                        filteredIds.add(it)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

        } else {
            // A NetworkError is only logged when it carries a code; any other non-success result
            // returns empty without logging.
            when (apiResult) {
                is ApiResult.NetworkError -> apiResult.code?.let { Timber.e("Failed to load events due to network error: $it") }
                is ApiResult.GenericError -> Timber.e("Failed to load events due to server error: ${apiResult.message}")
                else -> {}
            }
            return emptyList()
        }

        // Keep only the items that are due for the sheet type
        return when (sheetType) {
            SheetType.ANNIVERSARY -> {
                // Filter the list according to anniversaries
                val furtherFiltered = filteredIds.filter { event ->
                    val currentCal = Calendar.getInstance()
                    val calEventDate = Calendar.getInstance()
                    calEventDate.time = event.date
                    // Moving the event into the current year makes the week-of-month comparison
                    // use this year's calendar, e.g. with a Sunday-first week, an anniversary on
                    // 10 March matches any day from 10 to 16 March 2024.
                    calEventDate.set(Calendar.YEAR, currentCal.get(Calendar.YEAR))
                    // Keep items which are in the same month and week of month as the current calendar
                    currentCal.get(Calendar.MONTH) == calEventDate.get(Calendar.MONTH) &&
                            currentCal.get(Calendar.WEEK_OF_MONTH) == calEventDate.get(Calendar.WEEK_OF_MONTH)
                }
                furtherFiltered
            }
            SheetType.BIRTHDAY -> {
                // Filter the list according to birthdays
                val furtherFiltered = filteredIds.filter { event ->
                    val currentCal = Calendar.getInstance()
                    // The year is ignored here, so a birthday on 4 July 1990 is kept on 4 July of
                    // any year.
                    val calEventDate = Calendar.getInstance()
                    calEventDate.time = event.date
                    // Keep items which are on the same day and month as the current calendar
                    currentCal.get(Calendar.MONTH) == calEventDate.get(Calendar.MONTH) &&
                            currentCal.get(Calendar.DAY_OF_MONTH) == calEventDate.get(Calendar.DAY_OF_MONTH)
                }
                furtherFiltered
            }
            // Events are kept only when DateUtils.isUpcoming returns true for their parsed date.
            SheetType.EVENT -> filteredIds.filter { DateUtils.isUpcoming(it.date) }
            else -> emptyList()
        }
    }

}
