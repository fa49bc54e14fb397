package OooO0Oo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * androidx.annotation.RawRes under the name the recovered files write; it marks the same thing.
 */
@Retention(RetentionPolicy.CLASS)
public @interface o000Oo0_2 {}
