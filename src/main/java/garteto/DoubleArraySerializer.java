/*
 * Serializes double[] values element by element through DoubleSerializer's descriptor; decoding
 * collects into a DoubleList builder, and encoding writes the first size elements. DEFAULT is the
 * shared instance.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleArraySerializer extends PrimitiveArraySerializer {
   public static final DoubleArraySerializer DEFAULT = new DoubleArraySerializer(DoubleSerializer.INSTANCE);

   public DoubleArraySerializer(KSerializer elementSerializer) {
      super(elementSerializer);
   }

   @Override
   public final int sizeOf(Object array) {
      double[] values = (double[])array;
      Intrinsics.checkNotNullParameter(values, "<this>");
      return values.length;
   }

   @Override
   public final void readElement(CompositeDecoder decoder, int index, Object builderObject) {
      DoubleList builder = (DoubleList)builderObject;
      Intrinsics.checkNotNullParameter(builder, "builder");
      double value = decoder.decodeDoubleElement(this.descriptor, index);
      // Counter.increment runs on the builder before the next slot is claimed; size++ then
      // reserves that index for the decoded value.
      Counter.increment(builder);
      int position = builder.size++;
      builder.values[position] = value;
   }

   @Override
   public final Object toBuilder(Object array) {
      double[] values = (double[])array;
      Intrinsics.checkNotNullParameter(values, "<this>");
      DoubleList builder = new DoubleList();
      // The builder adopts the given array itself rather than a copy, with size set to its full
      // length.
      builder.values = values;
      builder.size = values.length;
      builder.setCount(10);
      return builder;
   }

   @Override
   public final Object empty() {
      return new double[0];
   }

   @Override
   public final void serializeContent(CompositeEncoder encoder, Object content, int size) {
      double[] values = (double[])content;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(values, "content");

      // Only indices below size are written; a size larger than values.length throws
      // ArrayIndexOutOfBoundsException.
      for(int index = 0; index < size; ++index) {
         encoder.encodeDoubleElement(this.descriptor, index, values[index]);
      }

   }
}
