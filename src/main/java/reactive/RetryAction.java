package reactive;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Each constant, used as a function, ignores its inputs and always returns itself.
 */
public enum RetryAction implements BiFunction<Long, Throwable, RetryAction> {
    STOP, ERROR, SKIP, RETRY;

    @Override
    public RetryAction apply(final Long sequence, final Throwable error) {
        return this;
    }
}
