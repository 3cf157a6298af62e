/*
 * Represents a status value that can arrive in one of three shapes: a Status object, a bare int or
 * a string. Each shape is a final nested subclass holding one public final value. Each subclass
 * builds equals, hashCode and toString from that value alone, so two instances of the same
 * subclass with equal values are interchangeable. The @Serializable annotation hands
 * (de)serialization to StatusOrIntSerializer. @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.ixrilix.common.network.response.customserializer;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.Status;

import garteto.StatusOrIntCompanion;
import garteto.StatusOrIntSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;

@Keep
@Serializable(
   with = StatusOrIntSerializer.class
)
public abstract class StatusOrInt {
   /**
    * Companion object exposed as a static field so Kotlin-style Companion access works from Java.
    */
   public static final StatusOrIntCompanion Companion = new StatusOrIntCompanion();

   /**
    * The no-argument constructor is private. Subclasses reach it through the marker constructor
    * below and pass null, because the marker carries no data.
    */
   private StatusOrInt() {
   }

   public StatusOrInt(final DefaultConstructorMarker marker) {
      this();
   }

   /**
    * A status sent as an object: {"message": ..., "code": ...}.
    */
   public static final class StatusObject extends StatusOrInt {
      /**
       * Must be non-null: equals and hashCode call methods on it directly.
       */
      public final Status status;

      public StatusObject(Status status) {
         super(null);
         this.status = status;
      }

      public final Status getStatus() {
         return this.status;
      }

      // The status under the name its Kotlin readers use (the form's value, as toString shows).
      public final Status getValue() {
         return this.status;
      }

      @Override
      public final boolean equals(Object other) {
         // Delegates to Status.equals, so two wrappers are equal exactly when their statuses are.
         return this == other || (other instanceof StatusObject && this.status.equals(((StatusObject) other).status));
      }

      @Override
      public final int hashCode() {
         return this.status.hashCode();
      }

      @Override
      public final String toString() {
         return "StatusObject(value=" + this.status + ')';
      }
   }

   /**
    * A status sent as a bare number, e.g. 404.
    */
   public static final class IntStatus extends StatusOrInt {
      public final int value;

      public IntStatus(int value) {
         super(null);
         this.value = value;
      }

      public final int getValue() {
         return this.value;
      }

      @Override
      public final boolean equals(Object other) {
         return this == other || (other instanceof IntStatus && this.value == ((IntStatus) other).value);
      }

      @Override
      public final int hashCode() {
         // Integer.hashCode returns the value itself, so IntStatus(404) hashes to 404.
         return Integer.hashCode(this.value);
      }

      @Override
      public final String toString() {
         return "IntStatus(value=" + this.value + ')';
      }
   }

   /**
    * A status sent as a string, e.g. "OK".
    */
   public static final class StringStatus extends StatusOrInt {
      public final String value;

      public StringStatus(String value) {
         super(null);
         this.value = value;
      }

      public final String getValue() {
         return this.value;
      }

      @Override
      public final boolean equals(Object other) {
         // Uses String.equals, so "OK" and "ok" are different statuses. A null value would throw
         // here.
         return this == other || (other instanceof StringStatus && this.value.equals(((StringStatus) other).value));
      }

      @Override
      public final int hashCode() {
         return this.value.hashCode();
      }

      @Override
      public final String toString() {
         return "StringStatus(value=" + this.value + ')';
      }
   }
}
