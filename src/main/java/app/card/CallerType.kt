package app.card

/** Who is on the other end of a call with reception; travels in parcels by name. */
enum class CallerType {
    INTERNAL,
    PREBOOKED,
    VISITOR,
}
