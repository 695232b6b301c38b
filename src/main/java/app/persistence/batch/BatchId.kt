package app.persistence.batch

/**
 * Value type around a string id. Equality and hashing follow the string.
 */
data class BatchId(
    val id: String
)
