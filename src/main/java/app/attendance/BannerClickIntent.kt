package app.attendance

/**
 * The weekly attendance banner was tapped; the attendance help opens.
 */
object BannerClickIntent : AttendanceIntent()
