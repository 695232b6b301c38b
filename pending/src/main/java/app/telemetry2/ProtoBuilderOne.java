package app.telemetry2;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ProtoBuilderOne extends z_2 {
    public ProtoBuilderOne(B_2 defaultInstance) {
        super(defaultInstance);
    }
}
