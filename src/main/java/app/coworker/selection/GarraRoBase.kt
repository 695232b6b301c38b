package app.coworker.selection

import android.os.Parcelable

/**
 * Which coworkers a new group starts from: all of them ([AllCoworkersSelection]) or one group's ([GarraRo]).
 */
sealed class GarraRoBase : Parcelable
