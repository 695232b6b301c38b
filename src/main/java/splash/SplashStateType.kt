package splash

/** What the splash shows: its progress (BASE) or a load error with a retry. */
enum class SplashStateType {
    BASE,
    ERROR,
}
