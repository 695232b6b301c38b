package app.ui.selecttemplate

/** A lambda that does nothing; [id] tells the two shared instances apart. */
class EmptyLambda(val id: Int) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> return
            else -> return
        }
    }

    /**
     * Shared instances with ids 0 and 1; invoke does nothing for either.
     */
    companion object {
        @JvmField
        val INSTANCE_ZERO = EmptyLambda(0)

        @JvmField
        val INSTANCE_ONE = EmptyLambda(1)
    }
}
