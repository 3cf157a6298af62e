package garteto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation that holds a class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TargetClass {
    /**
     * Runtime retention keeps the class readable through reflection.
     */
    Class value();
}
