/*
 * Counts down with an RxJava interval. run() maps each tick index t to from - t and records the
 * last value in remaining. pause() disposes the subscription, and resume() starts a new run one
 * below remaining. Call order is build, then start, then any pause/resume pairs. stop() clears
 * paused, so a resume after stop does nothing.
 */
package com.eldero.android.product.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Countdown on the main thread: emits take, take-1 ... 0 every period, then completes. pause keeps
 * the count reached and resume goes on from there.
 */
public class Rx2Timer {
    private final long take;
    private final long period;
    private final TimeUnit unit;
    private final Consumer<Long> onEmit;
    private final Action onComplete;
    /**
     * The live subscription. It is replaced on every run and nulled by stop.
     */
    private Disposable disposable;
    /**
     * The last value emitted, or from + 1 before the first tick. resume counts on from one below
     * it.
     */
    private long remaining;
    private boolean paused;

    private Rx2Timer(Builder builder) {
        take = builder.take;
        period = builder.period;
        unit = builder.unit;
        onEmit = builder.onEmit;
        onComplete = builder.onComplete;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void start() {
        // Disposes any earlier run so a second start never leaves two intervals counting at once.
        stop();
        run(take, 0);
    }

    public void stop() {
        paused = false;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void pause() {
        // Acts only while a subscription exists and is not disposed, so paused is set only when a
        // run was actually cut short.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Waits a full period before the next value. Example: paused after 42 was shown, so
            // remaining is 42 and the count goes on at 41. If paused before the first tick,
            // remaining is from + 1 and the whole count is repeated.
            run(remaining - 1, period);
        }
    }

    private void run(final long from, long delay) {
        // Set before any tick arrives so a pause during the initial delay still resumes at from.
        remaining = from + 1;
        // take(from + 1) with map(from - t) yields from down to 0. With from 60 that is 61 values,
        // ending at 0. observeOn delivers onEmit and onComplete on the main thread.
        disposable = Observable.interval(delay, period, unit)
                .take(from + 1)
                .map(t -> from - t)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    remaining = count;
                    if (onEmit != null) {
                        onEmit.accept(count);
                    }
                }, Throwable::printStackTrace, () -> {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
    }

    public static class Builder {
        /**
         * Defaults give a 60-second countdown ticking once a second.
         */
        private long take = 60;
        private long period = 1;
        private TimeUnit unit = TimeUnit.SECONDS;
        private Consumer<Long> onEmit;
        private Action onComplete;

        public Builder take(int take) {
            this.take = take;
            return this;
        }

        public Builder period(int period) {
            this.period = period;
            return this;
        }

        public Builder unit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder onEmit(Consumer<Long> onEmit) {
            this.onEmit = onEmit;
            return this;
        }

        public Builder onComplete(Action onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Rx2Timer build() {
            return new Rx2Timer(this);
        }
    }
}
