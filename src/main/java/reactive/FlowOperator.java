package reactive;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Transforms an upstream {@code Flow} into a downstream {@code Flow}
 * with a different value type.
 *
 * @param <Downstream> the downstream value type
 * @param <Upstream> the upstream value type
 */
@FunctionalInterface
public interface FlowOperator<Upstream, Downstream> {

    /**
     * Applies a conversion on the upstream {@code Flow} and
     * returns a downstream {@code Flow}.
     *
     * @param observable the upstream flow
     * @return a new flow that transforms the values
     */
    @NonNull
    Flowable<Downstream> apply(@NonNull Flowable<Upstream> observable);

}
