/*
 * Builds one default TextStyleSpec at class load, deriving it from TextStyleSpec.DEFAULT with a
 * zero-offset shadow and no text decoration.
 */
package garteto;

public abstract class DefaultSettings {
   public static final TextStyleSpec DEFAULT;

   static {
      long shadowOffset = ShadowDefaults.ZERO;
      Shadow shadow = new Shadow(0, shadowOffset);
      DEFAULT = TextStyleSpec.create(TextStyleSpec.DEFAULT, 0L, 0L, null, null, 0L, 0L, TextDecoration.NONE, shadow, 15204351);
   }
}
