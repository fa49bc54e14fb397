package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * androidx.annotation.NonNull under the name the recovered files write; it marks the same thing.
 */
@Retention(RetentionPolicy.CLASS)
public @interface NonNull2 {}
