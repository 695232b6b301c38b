/*
 * Lets the user change their name or their phone number, keeping the form's data in
 * ChangeUserInfoViewModel's LiveData state. On a first launch, the intent extras go to the view
 * model as an InitArgumentsIntent. After a recreation, the saved state is restored instead. Each
 * state change first renders the form through ChangeUserInfoHandler in mode 1, unless the state is
 * an error. After that, ERROR opens a dialog that closes the screen, and COMPLETE ends the screen
 * with result 1236. Taps on Submit go to ChangeUserInfoHandler in mode 0.
 */
package com.mireno.app.ui.screens.profile.activities.user

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import com.mireno.app.R
import com.mireno.app.databinding.ActivityChangeUserInfoBinding
import com.mireno.app.ui.views.EnvoyAlertDialog
import app.core.KeyboardHelper
import dagger.hilt.android.AndroidEntryPoint
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import javax.inject.Inject
import app.profile.userinfo.ChangeUserInfoState
import app.profile.userinfo.ChangeUserInfoType
import app.profile.userinfo.ChangeUserInfoHandler
import app.profile.userinfo.InitArgumentsIntent
import app.profile.userinfo.UpdateUserInfoIntent
import userinfo.UserInfoBaseActivity

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class ChangeUserInfoActivity : UserInfoBaseActivity() {

    @Inject
    lateinit var keyboardManager: KeyboardHelper

    /**
     * Inflated on first use, which is the setContentView call in onCreate; the NONE mode relies on
     * all access being on the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChangeUserInfoBinding.inflate(layoutInflater)
    }

    internal val viewModel by viewModels<ChangeUserInfoViewModel>()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate. Type and error are reset, so a
        // restored screen never reopens the error dialog or repeats success().
        outState.putParcelableIfSmall("instance.state.${ChangeUserInfoViewModel::class.simpleName}",
            viewModel.state.requireValue().copy(
                type = ChangeUserInfoType.BASE,
                error = null
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the check fails, nothing below runs: no layout is set, and no listeners or observer
        // are attached.
        if (!isUserValid()) {
            return
        }

        savedInstanceState?.let{
            // A missing entry falls back to a fresh ChangeUserInfoState, still with type BASE.
            viewModel.state.value = it.getParcelable<ChangeUserInfoState>("instance.state.${ChangeUserInfoViewModel::class.simpleName}")
                ?.copy(type = ChangeUserInfoType.BASE, error = null)
                ?: ChangeUserInfoState()
        }
        // Extras are read only on a first launch, so a recreation does not overwrite the restored
        // state with the original arguments.
        if(savedInstanceState == null){
            intent.extras?.let{ b->
                val firstName = b.getString("user_name_key")
                val phoneNumber = b.getString("phone_number_key")
                // A missing extra reads as 0, which matches neither 1234 nor 1235 in
                // submitUserInfo, so Submit then sends nothing.
                val infoRequest = b.getInt("user_info_request")
                viewModel.handleIntent(InitArgumentsIntent(firstName, phoneNumber, infoRequest))
            }
        }
        setContentView(binding.root)

        binding.submit.setOnClickListener {
            ChangeUserInfoHandler(this, 0).invoke(it)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        with(binding.toolbar){
            setBackArrow(true)
            closeButtonListener = {
                finish()
            }
        }

        viewModel.state.observe(this){
            // The form, set up once for the name (1234) or the phone (1235), the progress and Submit;
            // an error shows as the dialog below.
            if (it.type != ChangeUserInfoType.ERROR) ChangeUserInfoHandler(this, 1).invoke(it)
            binding.content.apply {
                when (it.type) {
                    ChangeUserInfoType.BASE -> {}
                    ChangeUserInfoType.ERROR -> {
                        // An ERROR state with a null error shows nothing; the dialog's OK button
                        // closes the screen.
                        it.error?.let { error ->
                            EnvoyAlertDialog.Builder(this@ChangeUserInfoActivity)
                                .setTitle(error.titleResId)
                                .setMessage(error.messageResId)
                                .setPositiveButton(getString(R.string.ok)) { finish() }
                                .show(this@ChangeUserInfoActivity)
                        }

                    }
                    ChangeUserInfoType.COMPLETE -> {
                        success()
                    }
                    else -> {}
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so focus goes back to the phone field after returning from the
        // background.
        keyboardManager.requestFocusWhenReady(binding.phoneNumber)
    }

    fun submitPhoneNumber() {
        // A blank field is sent as an empty string rather than as a bare country code.
        val phone = if (binding.content.phoneNumber.isBlank()) ""
        else binding.content.phoneNumberWithCountryCode
        viewModel.handleIntent(UpdateUserInfoIntent(null, phone))
    }

    /**
     * Submit: the typed name for the name (1234), the number for the phone (1235); any other key
     * sends nothing.
     */
    fun submitUserInfo() {
        when (viewModel.state.requireValue().requestKey) {
            1234 -> viewModel.handleIntent(UpdateUserInfoIntent(binding.fullNameInput.text.toString(), null))
            1235 -> submitPhoneNumber()
        }
    }

    /** The update went through: closes the screen with result 1236 for the screen that opened it. */
    private fun success() {
        // The keyboard is hidden before finish() so it does not stay up over the previous screen.
        keyboardManager.hideKeyboard(binding.phoneNumber)
        setResult(1236)
        finish()
    }
}
