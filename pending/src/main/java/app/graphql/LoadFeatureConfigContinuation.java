/*
 * Uses the same resume pattern for ConfigRepository.loadFeatureConfig: invokeSuspend stores the
 * resumed value, flags state and re-enters the method through its static form.
 */
package app.graphql;

import coroutines.InterceptingContinuation;
import org.jetbrains.annotations.NotNull;

/**
 * Continuation for {@code ConfigRepository.loadFeatureConfig}.
 */
public final class LoadFeatureConfigContinuation extends InterceptingContinuation {
  public Object result;

  public int state;

  public ConfigRepository owner;

  @NotNull
  public final ConfigRepository repository;

  public LoadFeatureConfigContinuation(@NotNull ConfigRepository repository,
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

    // The static form takes the repository as an explicit first argument, followed by null and
    // this continuation; its return value is passed back unchanged.
    Object res = ConfigRepository.loadFeatureConfig(this.repository, null, this);
    return res;
  }
}
