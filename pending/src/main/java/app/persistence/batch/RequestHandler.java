package app.persistence.batch;

import A2.m_2;

import V5.W2_2;

public interface RequestHandler {

  void handleRequest(e0.a_2 context, m_2 eventType);

  void handleResponse(BatchId batchId, W2_2 responseCode, boolean firstAttempt);

  BatchData getEventListener();
}
