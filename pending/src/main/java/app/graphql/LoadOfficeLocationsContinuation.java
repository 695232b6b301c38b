/*
 * Holds the resume state for ConfigRepository.loadOfficeLocations; invokeSuspend saves the resumed
 * value, flags state and calls the static method again with the repository and this object.
 */
package app.graphql;

import coroutines.InterceptingContinuation;
import org.jetbrains.annotations.NotNull;

/**
 * Continuation for {@code ConfigRepository.loadOfficeLocations}.
 */
public final class LoadOfficeLocationsContinuation extends InterceptingContinuation {
  public Object result;

  /**
   * Only the sign bit changes on resume, so state 2 turns into -2147483646 and still masks back to
   * 2.
   */
  public int state;

  public ConfigRepository owner;

  @NotNull
  public final ConfigRepository repository;

  public LoadOfficeLocationsContinuation(@NotNull ConfigRepository repository,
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

    Object res = ConfigRepository.loadOfficeLocations(this.repository, null, this);
    return res;
  }
}
