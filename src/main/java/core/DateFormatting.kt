package core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This date written with the [pattern] of SimpleDateFormat, in the default locale. */
fun Date.formatWith(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
