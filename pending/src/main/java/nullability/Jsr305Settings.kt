package nullability

data class Jsr305Settings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel?,
    val userDefinedLevelForSpecificAnnotation: Map<FqName, ReportLevel> = emptyMap()
) {
    private val description by lazy {
        listOfNotNull(globalLevel, migrationLevel)
    }

    /**
     * True only when both levels and every user-defined level are IGNORE; a null migration level keeps it false.
     */
    val allIgnored: Boolean = globalLevel == ReportLevel.IGNORE && migrationLevel == ReportLevel.IGNORE &&
        userDefinedLevelForSpecificAnnotation.values.all { it == ReportLevel.IGNORE }
}
