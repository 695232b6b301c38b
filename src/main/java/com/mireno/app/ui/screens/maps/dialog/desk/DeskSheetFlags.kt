package com.mireno.app.ui.screens.maps.dialog.desk

import app.account.RoomMeetingsState
import app.graphql.DeskOccupancyRules

/*
 * The feature switches the desk sheet asks for, read from the company's desk configuration.
 */

/** Desks can be booked from the map (desk reservation booking is on). */
internal fun RoomMeetingsState.canSelectDesk(): Boolean = state.deskReservationFeatureConfiguration.deskReservationsBooking

/** The user may move to another desk ("sit nearby"): a booking like any other. */
internal fun RoomMeetingsState.canSitNearby(): Boolean = state.deskReservationFeatureConfiguration.deskReservationsBooking

/** The user may edit their desk reservation. */
internal fun RoomMeetingsState.canEditDesk(): Boolean = state.deskReservationFeatureConfiguration.deskReservationsEditing

/** Desks show their neighborhood. */
internal fun RoomMeetingsState.showNeighborhoods(): Boolean = state.desksFeatureConfiguration.neighborhood

/** Reservations may cover part of a day, so the sheet shows times and the time range picker. */
internal fun RoomMeetingsState.showPartialDays(): Boolean = state.deskReservationFeatureConfiguration.partialDayBooking

/**
 * Whether the active office shares the employee schedule, so the sheet may list who has the desk;
 * no active office counts as not.
 */
internal fun DeskOccupancyRules.isOnline(): Boolean =
    officeLocationManager.findActiveLocation()?.employeeScheduleSharing == true
