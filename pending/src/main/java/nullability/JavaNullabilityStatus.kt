/*
 * Holds an annotation's report level before and after a Kotlin version. The after level defaults
 * to the before level, and DEFAULT is strict from 1.0.0.
 */
package nullability

data class JavaNullabilityStatus(
    val reportLevelBefore: ReportLevel,
    val sinceVersion: KotlinVersion? = KotlinVersion(1, 0, 0),
    val reportLevelAfter: ReportLevel = reportLevelBefore,
) {
    override fun toString(): String =
        "JavaNullabilityAnnotationsStatus(reportLevelBefore=$reportLevelBefore, sinceVersion=$sinceVersion, reportLevelAfter=$reportLevelAfter)"

    companion object {
        @JvmField
        val DEFAULT = JavaNullabilityStatus(ReportLevel.STRICT)
    }
}
