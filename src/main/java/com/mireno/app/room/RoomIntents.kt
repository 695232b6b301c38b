package com.mireno.app.room

import app.room.RoomIntent

/** The rooms screen is shown: scanning for nearby rooms starts. */
object RoomIntentStart : RoomIntent()

/** The rooms screen went to the background: scanning stops. */
object RoomIntentPause : RoomIntent()

/** The rooms screen is back in the foreground: scanning resumes. */
object RoomIntentResume : RoomIntent()
