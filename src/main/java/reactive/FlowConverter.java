package reactive;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Converts a {@code Flow} into another type.
 *
 * @param <T> upstream value type
 * @param <R> converted output type
 */
@FunctionalInterface
public interface FlowConverter<T, R> {

    /**
     * Applies a conversion on the upstream {@code Flow} and
     * returns a converted output type.
     *
     * @param upstream upstream to convert to output type
     * @return the converted output type
     */
    @NonNull
    R apply(@NonNull Flowable<T> upstream);

}
