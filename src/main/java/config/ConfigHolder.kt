package config

import android.content.SharedPreferences

/** Holds the "settings" preferences in which the chosen API environment is stored by name. */
class ConfigHolder(val preferences: SharedPreferences)
