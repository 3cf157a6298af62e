package garteto;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializer for a value that has no elements. It requires a non-null value to encode. When
 * decoding, it fails with ArgumentException carrying "Unexpected index" and the index if the
 * composite yields any index other than -1; otherwise it returns Unit.
 */
public final class PrimitiveSerializer implements cj3 {
   public final Object PrimitiveSerializer$descriptor$delegate;

   @Override
   public final void a(pc2 encoder, Object value) {
      Intrinsics.checkNotNullParameter(value, "value");
      encoder.b(this.d()).c(this.d());
   }

   @Override
   public final Object c(tm1 decoder) {
      PharmacyInfo2 descriptor = this.d();
      t41 composite = decoder.b(descriptor);
      int index = composite.r(this.d());
      if (index != -1) {
         throw new ArgumentException(ConcatenationKt.concatInt(index, "Unexpected index "));
      } else {
         composite.c(descriptor);
         return kotlin.Unit.INSTANCE;
      }
   }

   @Override
   public final PharmacyInfo2 d() {
      return (PharmacyInfo2)((Lazy)this.PrimitiveSerializer$descriptor$delegate).getValue();
   }

   public PrimitiveSerializer() {
      // PUBLICATION mode lets concurrent first calls each run ModelProvider, but every caller of
      // d() then sees the single stored descriptor.
      this.PrimitiveSerializer$descriptor$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ModelProvider(this));
   }
}
