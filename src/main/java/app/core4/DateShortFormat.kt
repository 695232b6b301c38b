package app.core4

import java.util.Date

/** This date in short form ([formatShortDate]), as the extension callers write it. */
fun Date.formatDateShort(): String = formatShortDate(this)
