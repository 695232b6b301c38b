/*
 * A VisitorDetailIntent case that carries a nullable list of visited URL strings.
 */
package app.visitor.detail

data class FinishRegistrationIntent(val visitedUrls: List<String>?) : VisitorDetailIntent()
