package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * androidx.annotation.NonNull under the name the app's code writes; it marks the same thing.
 */
@Retention(RetentionPolicy.CLASS)
public @interface NonNull2 {}
