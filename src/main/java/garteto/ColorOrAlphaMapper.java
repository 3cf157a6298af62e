/*
 * Function whose branch is chosen by type. Type 0 reads a packed color from the lazy value and
 * draws a line with it on the argument scope unless the color equals ColorTint.UNSPECIFIED. Any
 * other type sets the argument's alpha to the lazy value as a float. Both branches return Unit.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class ColorOrAlphaMapper implements Function1<Object, Object> {
   public final int type;
   public final LazyValue value;

   public ColorOrAlphaMapper(LazyValue value, int type) {
      this.type = type;
      this.value = value;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.type) {
      case 0:
         n42 scope = (n42)arg;
         long color = ((ColorTint)this.value.getValue()).packedValue;
         if (!ColorTint.isSame(color, ColorTint.UNSPECIFIED)) {
            MessageFormatter.drawLineSimple(scope, color, 0L, 0.0F, 126);
         }

         return kotlin.Unit.INSTANCE;
      default:
         ((AlphaSetter)arg).setAlpha(((Number)this.value.getValue()).floatValue());
         return kotlin.Unit.INSTANCE;
      }
   }
}
