package anr

/** Factory wrapper that creates a [CrashReportReader] from a string. */
object StringToWrapperFunction : Function1<String, CrashReportReader> {

    /**
     * Each call builds a new reader; nothing is cached or shared.
     */
    override fun invoke(log: String) = CrashReportReader(log)
}
