package app.persistence.batch;

/**
 * Accepts every event.
 */
public final class AcceptAllEventListener implements h0.b_2 {

  @Override
  public final boolean a(final h0.d event, final int eventType) {
    ha.b_2.l(eventType, "eventType");
    return true;
  }
}
