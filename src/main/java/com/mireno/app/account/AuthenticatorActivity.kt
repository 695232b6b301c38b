/*
 * Account authenticator activity that shows nothing: on creation it finishes itself at once, then
 * calls ActivityHelper.dismissAll with itself.
 */
package com.mireno.app.account

import android.accounts.AccountAuthenticatorActivity
import android.os.Bundle
import app.util2.ActivityHelper
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

class AuthenticatorActivity : AccountAuthenticatorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()


        ActivityHelper.dismissAll(this)
    }
}
