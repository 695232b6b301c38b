package com.mireno.app.account

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * A second account added from the device's account settings: the system binds the app's
 * authenticator service (the manifest's android.accounts.AccountAuthenticator) and asks it to add
 * an account; its sign-in screen opens onboarding in ADD_NEW_ACCOUNT mode at the e-mail step, and
 * the link of the e-mail signs the second person in beside the first.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddAccountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** The app's authenticator as the system's account service binds it (the manifest's android.accounts.AccountAuthenticator). */
    private fun authenticator(app: BaseEnvoyApplication): IAccountAuthenticator {
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)   // the system's own permission
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(app.packageManager.resolveService(bind, 0)!!.serviceInfo.name) as Class<Service>
        return IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(type, bind).create().get().onBind(bind))
    }

    /** Where the authenticator answers the system; [onResult] gets its answer. */
    private fun response(onResult: (Bundle) -> Unit) = object : IAccountAuthenticatorResponse.Stub() {
        override fun onResult(value: Bundle) = onResult(value)
        override fun onRequestContinued() = Unit
        // The sign-in screen hands over to onboarding and reports no account to the settings.
        override fun onError(code: Int, message: String?) = Unit
    }

    /**
     * Grace is signed in; Settings > Accounts > Add account does what the system's account service does: the
     * authenticator answers with its sign-in screen, which opens onboarding (returned, at the e-mail step).
     */
    private fun addAccountFromTheSettings(): ActivityController<OnboardingActivity> {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        Shell.answeredOnboarding(app)
        while (shadowOf(app).nextStartedActivity != null) Unit
        var result: Bundle? = null
        authenticator(app).addAccount(response { result = it }, app.apiEnvironment.accountType, null, null, Bundle())
        Robolectric.buildActivity(AuthenticatorActivity::class.java, result!!.getParcelable<Intent>(AccountManager.KEY_INTENT)).setup()
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        Host.idle()
        assertEquals(R.id.email_fragment_observer_3, controller.get().navController.currentDestination?.id)   // the e-mail step
        return controller
    }

    @Test
    fun anAccountAddedInTheDeviceSettingsSignsInBesideTheFirst() {
        val controller = addAccountFromTheSettings()
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        val onboarding = controller.get()

        onboarding.findViewById<TextView>(R.id.text_2).text = "kay@example.org"
        Host.tap(onboarding.findViewById(R.id.button_4))
        Host.idle()
        assertEquals(R.id.confirmationFragment, onboarding.navController.currentDestination?.id)   // "check your e-mail"
        val code = Host.backend.lastMagicCode("kay@example.org")
        assertNotNull("the stand-in sent no sign-in e-mail", code)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("envoy://auth?code=$code&email=kay@example.org")))
        Host.idle(20)

        val accounts = AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).map { it.name }
        assertEquals(setOf("grace@northwind.example", "kay@example.org"), accounts.toSet())
        assertEquals("kay@example.org", (app.userManager as SessionManager2).currentAccount?.name)
        // Onboarding starts over for Kay, at the first step she still lacks on this device.
        val again = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Host.idle()
        assertEquals(R.id.add_profile_photo, again.navController.currentDestination?.id)
    }

    @Test
    fun anotherAppAskingForTheTokenGetsTheStoredOneOrTheSignInScreen() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        val accounts = AccountManager.get(app)
        val account = accounts.getAccountsByType(app.apiEnvironment.accountType).single()
        val tokenType = accounts.getUserData(account, "type")
        var answer: Bundle? = null

        authenticator(app).getAuthToken(response { answer = it }, account, tokenType, Bundle())
        assertEquals(accounts.peekAuthToken(account, tokenType), answer!!.getString(AccountManager.KEY_AUTHTOKEN))

        accounts.invalidateAuthToken(account.type, accounts.peekAuthToken(account, tokenType))
        authenticator(app).getAuthToken(response { answer = it }, account, tokenType, Bundle())
        assertEquals(null, answer!!.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(
            AuthenticatorActivity::class.java.name,
            answer!!.getParcelable<Intent>(AccountManager.KEY_INTENT)?.component?.className
        )
    }

    @Test
    fun anAddressWithNoAccountIsOfferedTheSignUpForm() {
        val onboarding = addAccountFromTheSettings().get()

        onboarding.findViewById<TextView>(R.id.text_2).text = "lin@harbour.example"
        Host.tap(onboarding.findViewById(R.id.button_4))
        Host.idle()
        Host.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        Host.idle(2)

        assertEquals(R.id.signupFragment, onboarding.navController.currentDestination?.id)
        assertEquals(null, Host.backend.lastMagicCode("lin@harbour.example"))
    }
}
