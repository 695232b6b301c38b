/*
 * Tests a row's key, with one trailing space appended, against InstabugSrLogger's contextProvider
 * pattern.
 */
package app.db

import logging.InstabugSrLogger
import records.DbRow

object PatternMatchPredicate : (DbRow) -> Boolean {
    override fun invoke(param: DbRow): Boolean {
        val input = param.key + " "
        return InstabugSrLogger.contextProvider.containsMatchIn(input)
    }
}
