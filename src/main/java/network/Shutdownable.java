package network;

public interface Shutdownable {
  void shutdown();

  boolean isAvailable();
}
