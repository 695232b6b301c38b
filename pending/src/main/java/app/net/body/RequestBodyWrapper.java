/*
 * Adapts two sources to the K_2 request-body contract, choosing by the kind fixed at construction.
 * Each method switches on kind and casts delegate to the type that kind expects. A caller must
 * pair kind 0 with a ResponseHolder and any other kind with a K_2, or the first call fails with
 * ClassCastException.
 */
package app.net.body;

import Bk.F;
import Bk.l_2;
import Bk.v_2;

import V5.r_2;

import net.ResponseHolder;
import net.StreamingResponseHolder;

import java.util.regex.Pattern;

import lk.A_2;
import lk.K_2;

/**
 * Kind 0 exposes a ResponseHolder as a request body; any other kind wraps another
 * request body and writes it through a buffered v_2 sink.
 */
public final class RequestBodyWrapper extends K_2 {
    public final int kind;
    public final Object delegate;

    public RequestBodyWrapper(Object obj, int kind) {
        super();
        this.kind = kind;
        this.delegate = obj;
    }

    @Override
    public final long contentLength() {
        switch (kind) {
            case 0:
                return ((ResponseHolder) delegate).getContentLength();
            default:
                // Non-zero kinds report -1, meaning unknown length, instead of asking the wrapped
                // body for its length.
                return -1L;
        }
    }

    @Override
    public final A_2 contentType() {
        Object obj = this.delegate;
        switch (kind) {
            case 0: {
                Pattern pattern = A_2.d;
                return r_2.a(((ResponseHolder) obj).getContentType());
            }
            default:
                return ((K_2) obj).contentType();
        }
    }

    @Override
    public boolean isOneShot() {
        switch (kind) {
            case 0:
                // A streaming holder counts as one-shot, so its body can be written only once and
                // is not replayed on retry.
                return (ResponseHolder) delegate instanceof StreamingResponseHolder;
            default:
                return super.isOneShot();
        }
    }

    @Override
    public final void writeTo(l_2 sink) {
        switch (kind) {
            case 0:
                ((ResponseHolder) delegate).writeTo(sink);
                return;
            default: {
                // The wrapped body writes into a buffered sink layered over v_2. The close that
                // follows flushes those buffered bytes through to the caller's sink. If writeTo
                // throws, close is not reached.
                F bufferedSink = Bk.b_2.b(new v_2(sink));
                ((K_2) delegate).writeTo(bufferedSink);
                bufferedSink.close();
                return;
            }
        }
    }
}
