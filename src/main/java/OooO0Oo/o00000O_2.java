package OooO0Oo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * androidx.annotation.IntRange under the name the recovered files write; it marks the same thing.
 */
@Retention(RetentionPolicy.CLASS)
public @interface o00000O_2 {
    long from() default Long.MIN_VALUE;

    long to() default Long.MAX_VALUE;
}
