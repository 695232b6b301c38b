package app.account

class EmitFloatSuspend(  private val source: EnvoyAccountManager,
    private val value: Float
) {
    /**
     * Each call emits the stored value to the account manager's progress flow.
     */
    suspend operator fun invoke() = source.getProgressFlow().emit(value)
}
