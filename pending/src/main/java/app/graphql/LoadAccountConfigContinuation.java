/*
 * Keeps the resume state for ConfigRepository.loadAccountConfig: invokeSuspend records the value
 * it is resumed with, flags state, and calls loadAccountConfig again with itself as the
 * continuation.
 */
package app.graphql;

import coroutines.InterceptingContinuation;
import org.jetbrains.annotations.NotNull;

/**
 * Continuation for {@code ConfigRepository.loadAccountConfig}.
 */
public final class LoadAccountConfigContinuation extends InterceptingContinuation {
  public Object result;

  /**
   * invokeSuspend changes only the sign bit, so a state of 1 becomes -2147483647 while its low 31
   * bits still read 1.
   */
  public int state;

  public ConfigRepository owner;

  @NotNull
  public final ConfigRepository repository;

  public LoadAccountConfigContinuation(@NotNull ConfigRepository repository,
      InterceptingContinuation completion) {
    super(completion);

    this.repository = repository;
  }

  @NotNull
  @Override
  public final Object invokeSuspend(@NotNull Object result) {
    this.result = result;
    // Flags the state as resumed before re-entering the suspending method.
    state |= Integer.MIN_VALUE;

    Object res = this.repository.loadAccountConfig(null, this);
    return res;
  }
}
