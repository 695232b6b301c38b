/*
 * Enum constants that return their fixed metric message when invoked.
 */
package app.batch2

enum class BatchMessage(val value: String) : () -> String {
    CLOSED("[Mobile Metric] Batch Closed"),
    DELETED("[Mobile Metric] Batch Deleted"),
    ;

    override fun invoke() = value
}
