package app.sentlog

/** Which sent-log entries the filter chips keep: sent or failed sends, employees or visitors. */
enum class FilterType {
    SENT,
    FAILED,
    EMPLOYEES,
    VISITORS,
}
