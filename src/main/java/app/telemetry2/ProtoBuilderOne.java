package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoBuilderOne extends Builder {
    public ProtoBuilderOne(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
