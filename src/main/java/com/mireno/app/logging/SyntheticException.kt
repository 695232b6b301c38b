/*
 * Defines an exception whose reported stack trace is supplied by the caller instead of captured.
 */
package com.mireno.app.logging

class SyntheticException(message: String, private val abbreviatedStackTrace: Array<StackTraceElement>) : Exception(message) {

  override fun getStackTrace(): Array<StackTraceElement> = abbreviatedStackTrace
}
