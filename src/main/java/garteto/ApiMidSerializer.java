package garteto;

import com.ixrilix.common.network.Api;

/**
 * Serializer for ApiMid, whose only element is parent, at index 0.
 */
public final class ApiMidSerializer implements wv2 {
   public static final ApiMidSerializer INSTANCE = new ApiMidSerializer();
   private static final PharmacyInfo2 descriptor;

   @Override
   public final void a(pc2 encoder, Object value) {
      ApiMid mid = (ApiMid)value;
      ee3.q("value", mid);
      Api parent = mid.parent;
      PharmacyInfo2 descriptor = ApiMidSerializer.descriptor;
      v41 output = encoder.b(descriptor);
      // the default parent is skipped unless defaults are encoded
      if (output.o(descriptor) || !ee3.j(parent, new Api())) {
         output.e(descriptor, 0, ApiSerializer.INSTANCE, parent);
      }

      output.c(descriptor);
   }

   @Override
   public final cj3[] b() {
      return new cj3[]{ApiSerializer.INSTANCE};
   }

   @Override
   public final Object c(tm1 decoder) {
      PharmacyInfo2 descriptor = ApiMidSerializer.descriptor;
      t41 input = decoder.b(descriptor);
      boolean decoding = true;
      Object parent = null;
      int seen = 0;

      // Reads elements until -1. An index other than 0 throws.
      while(decoding) {
         int index = input.r(descriptor);
         if (index == -1) {
            decoding = false;
         } else {
            if (index != 0) {
               throw new nh3(index);
            }

            // The previous parent value is passed in on each read of index 0.
            parent = input.C(descriptor, 0, ApiSerializer.INSTANCE, parent);
            // Bit 0 of seen records that parent was present. The mask goes to ApiMid so a missing
            // parent can be told apart.
            seen |= 1;
         }
      }

      input.c(descriptor);
      return new ApiMid(seen, (Api)parent);
   }

   @Override
   public final PharmacyInfo2 d() {
      return descriptor;
   }

   static {
      ApiMidSerializer instance = INSTANCE;
      // The descriptor has exactly one element. parent is marked optional, so input without it
      // still decodes.
      a55 serialDescriptor = new a55("com.ixrilix.common.network.Api.Mid", instance, 1);
      serialDescriptor.l("parent", true);
      StringFormatter.registerPath("/mid", serialDescriptor);
      descriptor = serialDescriptor;
   }
}
