package zenbetro

/** Type of the carrier picker state. */
enum class ZenbeTroMode {
    BASE,
    ERROR,
}
