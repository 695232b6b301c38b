/*
 * Carries a target together with a start time and an end time so that the work can run later as a
 * Runnable. The kind decides between finishing a DurationTracker measurement and forwarding both
 * times to EncoderImpl.
 */
package app.window;

import app.util2.FailureWrapper;
import app.util2.DiagnosticLogger;

import app.core5.MessageFormatter;
import app.core5.IbgLogger;

import androidx.camera.video.internal.encoder.EncoderImpl;

import app.runtime.ClearSearchIntent;
import kotlin.Unit;

public final class DeferredAction implements Runnable {
    // 0 ends a DurationTracker measurement, anything else forwards to EncoderImpl
    public final int kind;
    public final Object target;
    public final long startTime;
    public final long endTime;

    public DeferredAction(Object target, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.target = target;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                long start = startTime;
                long end = endTime;
                DurationTracker durationTracker = (DurationTracker) this.target;
                Object result;
                // The times are written onto the tracker before updateDuration and reportDuration
                // run, in that order. Any Throwable from these steps becomes a failure value
                // instead of escaping run().
                try {
                    durationTracker.startTime = start;
                    durationTracker.endTime = end;
                    DurationTracker.updateDuration(durationTracker);
                    DurationTracker.reportDuration(durationTracker);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = FailureWrapper.createFailure(th);
                }
                // The error is non-null only when the try block failed. It is then formatted once
                // and sent to both loggers.
                Throwable error = ClearSearchIntent.exceptionOrNull(result);
                if (error != null) {
                    String message = MessageFormatter.format("Error while ending RatingDialogDetection ", error);
                    DiagnosticLogger.log(0, message, error);
                    IbgLogger.log("IBG-Core", message, error);
                }
                return;
            default:
                EncoderImpl.l((EncoderImpl) this.target, this.startTime, this.endTime);
                return;
        }
    }
}
