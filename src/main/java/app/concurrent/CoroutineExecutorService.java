/*
 * Adds no methods to ExecutorService; implementers keep only the standard executor contract.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;

public interface CoroutineExecutorService extends ExecutorService {

}
