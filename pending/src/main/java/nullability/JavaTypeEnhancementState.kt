/*
 * Decides whether Java nullability enhancement is disabled, using the JSR-305 settings and a
 * per-annotation report-level lookup. DEFAULT takes the global level from JSR_305_DEFAULT_STATUS
 * for the current Kotlin version and derives the migration level from that global level.
 */
package nullability

class JavaTypeEnhancementState(
    val jsr305: Jsr305Settings
) {
    /**
     * Computed once at construction: disabled when every JSR-305 level is IGNORE, or when the
     * lookup returns IGNORE for NULLABILITY_ANNOTATION_FQ_NAME.
     */
    val disabled: Boolean =
        jsr305.allIgnored || getReportLevelForAnnotation(NULLABILITY_ANNOTATION_FQ_NAME) == ReportLevel.IGNORE

    override fun toString(): String =
        "JavaTypeEnhancementState(jsr305=$jsr305, getReportLevelForAnnotation=$getReportLevelForAnnotation)"

    companion object {
        // Declared before DEFAULT, which reads it while being constructed
        private val getReportLevelForAnnotation: (FqName) -> ReportLevel = ::getDefaultReportLevelForAnnotation

        @JvmField
        val DEFAULT = getDefaultReportLevelForGlobalConfig(KotlinVersion.CURRENT).let { globalLevel ->
            JavaTypeEnhancementState(
                Jsr305Settings(
                    globalLevel = globalLevel,
                    migrationLevel = getDefaultReportLevelForMigrationAnnotation(globalLevel)
                )
            )
        }

        /**
         * WARN maps to a null migration level, which keeps allIgnored false; any other level is
         * copied unchanged.
         */
        private fun getDefaultReportLevelForMigrationAnnotation(globalReportLevel: ReportLevel): ReportLevel? =
            if (globalReportLevel == ReportLevel.WARN) null else globalReportLevel

        // The "after" level applies once the configured version has reached the status' since-version
        private fun getDefaultReportLevelForGlobalConfig(configuredKotlinVersion: KotlinVersion): ReportLevel {
            val status = JSR_305_DEFAULT_STATUS
            val sinceVersion = status.sinceVersion
            return if (sinceVersion != null && sinceVersion <= configuredKotlinVersion) status.reportLevelAfter else status.reportLevelBefore
        }
    }
}
