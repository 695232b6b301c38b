package app.ui.eventhandlers

import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoViewModel

/*
Sends the event through the view model's event channel.
*/
internal suspend inline fun AddProfilePhotoViewModel.sendPhoto(event: AddProfilePhotoViewModelEvents) {
    // Being inline, this adds no call frame; the caller's coroutine is the one that suspends on
    // send.
    events.send(event)
}
