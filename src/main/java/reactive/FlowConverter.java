package reactive;

import nullness.NotNull;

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
    @NotNull
    R apply(@NotNull Flow<T> upstream);

}
