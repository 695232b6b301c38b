package app.bridera

// Case 2 supplies the fragment itself as the view model store owner.
class EndCallActionLambda(
  private val fragment: CallAssistanceEndFragment,
  private val caseIndex: Int
) : () -> Any {
  /**
   * Indexes 0 and 1 dispatch an event and return Unit; any other index returns the fragment.
   */
  override fun invoke(): Any = when (caseIndex) {
    0 -> {
      fragment.viewModel.dispatch(PrimaryActionEvent)
      Unit
    }
    1 -> {
      fragment.viewModel.dispatch(SecondaryActionEvent)
      Unit
    }
    else -> fragment
  }
}
