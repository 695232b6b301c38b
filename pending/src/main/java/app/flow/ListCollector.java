package app.flow;

import java.util.List;

import app.state.ClassicType;
import app.ui.handlers.UiActionLambda;

public final class ListCollector extends RecipientType {
    public final ClassicType source;

    public ListCollector(List list, ClassicType stateFlow) {
        super(list, new UiActionLambda(stateFlow, 2));
        this.source = stateFlow;
    }
}
