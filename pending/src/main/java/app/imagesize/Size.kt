package app.imagesize

/**
 * The size of an image or target's dimensions.
 */
public data class Size(
    val width: Dimension,
    val height: Dimension,
) {

    public companion object {
        /**
         * Both dimensions are Undefined, the same value a WRAP_CONTENT side resolves to.
         */
        public val UNSPECIFIED: Size = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
