package OooO0Oo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * androidx.annotation.FloatRange under the name the recovered files write; it marks the same thing.
 */
@Retention(RetentionPolicy.CLASS)
public @interface o0Oo0oo_2 {
    double from() default Double.NEGATIVE_INFINITY;

    double to() default Double.POSITIVE_INFINITY;
}
