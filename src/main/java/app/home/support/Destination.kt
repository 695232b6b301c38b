package app.home.support

import android.os.Parcelable

/**
 * Where the home screen sends the user next (a web page, a card, a desk, the schedule, the
 * maps ...). Each kind is its own Parcelable subclass, so a pending destination survives in the
 * saved state; OfficeCardComponentHandler.navigate acts on it.
 */
abstract class Destination : Parcelable
