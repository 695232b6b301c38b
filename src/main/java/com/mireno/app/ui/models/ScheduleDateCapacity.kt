package com.mireno.app.ui.models

/**
 * Full only when a maximum is set and the registrations reach or exceed it (as the scheduling
 * screen counts it).
 */
fun ScheduleDate.isAtCapacity(): Boolean = maxOccupancy != null && peopleRegistered >= maxOccupancy
