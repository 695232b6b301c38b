package anr

/** Function wrapper around [String.isBlank]. */
object IsBlankFunction : Function1<String, Boolean> {

    /**
     * True for empty strings and for strings containing only whitespace.
     */
    override fun invoke(text: String) = text.isBlank()
}
