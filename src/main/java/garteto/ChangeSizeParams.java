/*
 * Holds the three settings of a size-change transition (an alignment, a size function and an
 * animation spec) as a value object, with a clip flag that is fixed at true rather than stored.
 * Two instances are equal when all three fields match, and hashCode and toString fold in the
 * constant flag so they stay consistent with that equality.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeSizeParams {
   public final Ticker alignment;
   public final Function1 size;
   public final BoundedTweenSpecFactory animationSpec;

   public ChangeSizeParams(Ticker alignment, Function1 size, BoundedTweenSpecFactory animationSpec) {
      this.alignment = alignment;
      this.size = size;
      this.animationSpec = animationSpec;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result;
         if (other instanceof ChangeSizeParams) {
            ChangeSizeParams params = (ChangeSizeParams)other;
            // Alignment and size are compared with the null-safe Intrinsics.areEqual, but the
            // animation spec calls its own equals, so this instance's spec must not be null.
            if (Intrinsics.areEqual(this.alignment, params.alignment) && Intrinsics.areEqual(this.size, params.size) && this.animationSpec.equals(params.animationSpec)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   public int hashCode() {
      // 1231 is the hash of the constant clip flag (true)
      return ((this.alignment.hashCode() * 31 + this.size.hashCode()) * 31 + this.animationSpec.hashCode()) * 31 + 1231;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ChangeSize(alignment=");
      builder.append(this.alignment);
      builder.append(", size=");
      builder.append(this.size);
      builder.append(", animationSpec=");
      builder.append(this.animationSpec);
      builder.append(", clip=");
      builder.append(true);
      builder.append(')');
      return builder.toString();
   }
}
