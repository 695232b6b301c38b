package app.core4

import java.util.Date
import java.util.concurrent.TimeUnit

/** This time moved ahead by [amount] of [unit] (back for a negative amount). */
fun Date.plusDuration(amount: Int, unit: TimeUnit): Date = Date(time + unit.toMillis(amount.toLong()))
