/*
 * Declares four no-argument lifecycle callbacks; nothing here fixes the order in which they are
 * called.
 */
package app.lifecycle;

public interface LifecycleObserver2 {
   void onCreate();

   void onDestroy();

   void onStarted();

   void onStopped();
}
