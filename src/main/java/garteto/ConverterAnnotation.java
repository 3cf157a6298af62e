/*
 * Runtime-retained annotation naming a serializer class, with KSerializer itself as the default.
 */
package garteto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConverterAnnotation {
   Class with() default KSerializer.class;
}
