/*
 * Reads the display name and email address behind one contact URI and publishes them through the
 * view model's state. It first marks the state CONTACT_LOADING, then queries the resolver, copies
 * the values into the view model's fullName and email, and finally publishes CONTACT_LOADED with
 * submission readiness and email validity recomputed.
 */
package app.sydalia

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel

class ContactLoader(
    private val viewModel: InviteVisitorViewModel,
    private val resolver: ContentResolver,
    private val uri: Uri,
) {

    suspend fun load() {
        viewModel.mutableState.value =
            viewModel.currentState.copy(type = InviteVisitorStateType.CONTACT_LOADING)

        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )

        var name = ""
        var email = ""
        val cursor = resolver.query(uri, projection, null, null, null)
        cursor?.use {
            // Only the first row is read; a null cursor or an empty result leaves both values as
            // empty strings, and those still reach the loaded state.
            if (cursor.moveToFirst()) {

            val nameColumnIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val emailColumnIndex =
                cursor.getColumnIndex((ContactsContract.CommonDataKinds.Email.ADDRESS))
            name = cursor.getString(nameColumnIndex) ?: ""
            email = cursor.getString(emailColumnIndex) ?: ""
            }
            cursor.close()
        }

        viewModel.fullName = name
        viewModel.email = email

        // Readiness is computed with phoneNumber passed as null and the arrival time already held
        // in state.
        viewModel.mutableState.value = viewModel.currentState.copy(
            type = InviteVisitorStateType.CONTACT_LOADED,
            fullName = name,
            email = email,
            isReadyForSubmission = viewModel.checkReadyForSubmission(
                name = name,
                phoneNumber = null,
                arrivalTime = viewModel.currentState.arrivalTime,
            ),
            isValidEmail = InviteVisitorViewModel.isValidEmail(email),
        )
    }
}
