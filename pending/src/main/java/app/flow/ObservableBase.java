package app.flow;

public abstract class ObservableBase extends dependency {

    public ObservableBase(Object object) {
        super(object);
    }

}
