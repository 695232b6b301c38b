package app.callback;

public interface Task {
    Object execute();
}
