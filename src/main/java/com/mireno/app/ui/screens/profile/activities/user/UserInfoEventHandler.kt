package com.mireno.app.ui.screens.profile.activities.user

import app.account.SessionManager2
import app.core4.requireValue
import app.profile.userinfo.ChangeUserInfoType
import app.profile.userinfo.CheckFullNameIntent
import app.profile.userinfo.CheckPhoneNumberIntent
import app.profile.userinfo.InitArgumentsIntent
import app.profile.userinfo.UpdateUserInfoIntent
import app.profile.userinfo.UserInfoEvent

/** Handles one intent of the change-user-info screen; runs on the main thread, one at a time. */
fun UserInfoEvent.handle(viewModel: ChangeUserInfoViewModel) {
    val state = viewModel.state
    when (this) {
        is InitArgumentsIntent -> state.value = state.requireValue().copy(
            fullName = fullName, phoneNumber = phoneNumber, requestKey = requestKey
        )
        is CheckFullNameIntent -> state.value = state.requireValue().copy(
            fullName = fullName, isInputValid = fullName.isNotBlank()
        )
        // A number is valid once a country can be told from it.
        is CheckPhoneNumberIntent -> state.value = state.requireValue().copy(
            phoneNumber = phoneNumber,
            isInputValid = viewModel.phoneNumberValidator.getCountryCode(phoneNumber) != null
        )
        // The app's API has no operation that changes a user's name or phone number (the first
        // commit's GraphQL and REST calls hold none), so the change is kept on the stored user.
        is UpdateUserInfoIntent -> {
            val manager = viewModel.userManager as? SessionManager2
            val user = manager?.currentUser
            if (manager == null || user == null) {
                viewModel.setDefaultError()
                return
            }
            manager.setCurrentUser(
                user.copy(fullName = fullName ?: user.fullName, phoneNumber = phoneNumber ?: user.phoneNumber)
            )
            state.value = state.requireValue().copy(type = ChangeUserInfoType.COMPLETE)
        }
    }
}
