package com.mireno.app.ui.screens.visitor.fragments.brarolix

import app.account.RoomMeetingsState

/** The feature switches behind the visitor detail screen's check-in, check-out and on-my-way actions. */
class VisitorActionsConfig(
    val isCheckInEnabled: Boolean,
    val isCheckOutEnabled: Boolean,
    val isOnMyWayEnabled: Boolean,
)

/**
 * Read from the location's feature configuration: a host signs visitors in and out where touchless
 * sign-in is on; on-my-way is a visitor notification.
 */
internal val RoomMeetingsState.config: VisitorActionsConfig
    get() = VisitorActionsConfig(state.touchlessSignIn, state.touchlessSignIn, state.visitorNotifications)
