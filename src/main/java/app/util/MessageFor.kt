package app.util

import util.ArgumentUtils

/** The message of a missing-value error: this class's simple name followed by [suffix]. */
fun Class<*>.messageFor(suffix: String): String = ArgumentUtils.messageFor(this, suffix)
