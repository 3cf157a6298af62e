package com.ixrilix.common.network.response.customserializer;

import androidx.annotation.Keep;

import garteto.ConverterAnnotation;
import garteto.DefaultConstructorMarker;
import garteto.StatusOrIntCompanion;
import garteto.StatusOrIntSerializer;

@Keep
@ConverterAnnotation(
   with = StatusOrIntSerializer.class
)
public abstract class StatusOrInt {
   public static final StatusOrIntCompanion Companion = new StatusOrIntCompanion();

   /**
    * the no-argument constructor is private, so subclasses must go through the marker constructor
    */
   private StatusOrInt() {
   }

   public StatusOrInt(final DefaultConstructorMarker marker) {
      this();
   }
}
