package app.core4

internal fun buildSubstitution(
    from: Ei.e_2,
    to: Ei.e_2,
): tj.F {
    // Both type parameter lists are queried before mapping
    from.h().size
    to.h().size
    val typeConstructors = from.h().map { it.p() }
    val defaultTypeProjections = to.h().map { Vc.a_2.a(it.g()) }
    // Pairs parameters by position; zip drops the extras when the two lists differ in length.
    return tj.F(typeConstructors.zip(defaultTypeProjections).toMap(), 1)
}
