/*
 * Holds created visit requests and an optional list of employee ids already scheduled.
 */
package app.graphql

/**
 * A null id list counts as 0 in the hash, so null ids with no requests hash to 1.
 */
data class CreateWorkplaceVisitRequest(
    val createdWorkplaceVisitRequests: List<CreatedWorkplaceVisitRequest>,
    val alreadyScheduledEmployeeIds: List<String>?,
) {
    // Hashed and printed with the employee ids first
    override fun hashCode(): Int =
        (alreadyScheduledEmployeeIds?.hashCode() ?: 0) * 31 + createdWorkplaceVisitRequests.hashCode()

    override fun toString(): String =
        "CreateWorkplaceVisitRequest(alreadyScheduledEmployeeIds=$alreadyScheduledEmployeeIds, createdWorkplaceVisitRequests=$createdWorkplaceVisitRequests)"
}
