package garteto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** kotlin.Deprecated for Java callers (Kotlin files see the alias in KotlinAliases.kt). */
@Retention(RetentionPolicy.RUNTIME)
public @interface Deprecated {
    String message() default "";
}
