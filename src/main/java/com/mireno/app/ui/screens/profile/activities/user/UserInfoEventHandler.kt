package com.mireno.app.ui.screens.profile.activities.user

import app.account.SessionManager2
import app.core.PhoneRegionResolver
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.graphql.EditProfileMutation
import com.apollographql.apollo3.api.Optional
import com.mireno.services.core.responses.EnvoyResponse
import app.core4.requireValue
import app.profile.userinfo.ChangeUserInfoType
import app.profile.userinfo.CheckFullNameIntent
import app.profile.userinfo.CheckPhoneNumberIntent
import app.profile.userinfo.InitArgumentsIntent
import app.profile.userinfo.UpdateUserInfoIntent
import app.profile.userinfo.UserInfoEvent

/** Handles one intent of the change-user-info screen; runs on the main thread, one at a time. */
suspend fun UserInfoEvent.handle(viewModel: ChangeUserInfoViewModel) {
    val state = viewModel.state
    when (this) {
        // The form is set up once, for what is edited, with the stored values.
        is InitArgumentsIntent -> state.value = state.requireValue().copy(
            type = ChangeUserInfoType.INITIALIZED,
            fullName = fullName, phoneNumber = phoneNumber, requestKey = requestKey,
            phoneNumberCountryCode = phoneNumber?.let { viewModel.phoneNumberValidator.getCountryCode(it) }
                ?.let { PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(it) }
                ?: PhoneRegionResolver.detectCountryCode(viewModel.context)
        )
        is CheckFullNameIntent -> state.value = state.requireValue().copy(
            type = ChangeUserInfoType.BASE, fullName = fullName, isInputValid = fullName.isNotBlank()
        )
        // A number is valid once a country can be told from it.
        is CheckPhoneNumberIntent -> state.value = state.requireValue().copy(
            type = ChangeUserInfoType.BASE,
            phoneNumber = phoneNumber,
            isInputValid = viewModel.phoneNumberValidator.getCountryCode(phoneNumber) != null
        )
        // The server takes the change (EditProfileMutation); then the stored user takes it too.
        is UpdateUserInfoIntent -> {
            val manager = viewModel.userManager as? SessionManager2
            val user = manager?.currentUser
            if (manager == null || user == null) {
                viewModel.setDefaultError()
                return
            }
            state.value = state.requireValue().copy(type = ChangeUserInfoType.LOADING)
            val api = viewModel.networkRepository
            val sent = api.request(api.client.mutation(
                EditProfileMutation(Optional.presentIfNotNull(fullName), Optional.presentIfNotNull(phoneNumber))
            ), true)
            if (sent !is EnvoyResponse.Success) {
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
