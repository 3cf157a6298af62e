/*
 * Request wrapping a V1Parent, which is built fresh when none is supplied.
 */
package garteto;

public final class V1Request {
   public final V1Parent parent;

   public V1Request(int mask, V1Parent parent) {
      // Bit 1 of the mask clear means no parent was decoded, so the argument is ignored in favour
      // of a new V1Parent.
      if ((mask & 1) == 0) {
         this.parent = new V1Parent();
         return;
      }

      this.parent = parent;
   }

   public V1Request() {
      this.parent = new V1Parent();
   }

   @Override
   public final int hashCode() {
      // Hashes the parent's own parent field, one level down.
      return this.parent.parent.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof V1Request)) {
         return false;
      } else {
         V1Request request = (V1Request)other;
         // Equality follows CommonUtils.areEqual on the two parents.
         if (!CommonUtils.areEqual(this.parent, request.parent)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final String toString() {
      return "V1(parent=" + this.parent + ')';
   }
}
