package com.mireno.app.ui.models

/**
 * Full only when a maximum is set and the registrations equal it exactly (as the scheduling
 * screen counts it).
 */
fun ScheduleDate.isAtCapacity(): Boolean = maxOccupancy != null && maxOccupancy == peopleRegistered
