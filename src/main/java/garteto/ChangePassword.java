/*
 * Immutable auth state holding a state token, a link string and a user name, with value semantics:
 * equals, hashCode and toString all use the same three fields in the same order. Only userName is
 * checked for null at construction, so stateToken and href may be null and each method handles
 * that case.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePassword extends AuthState {
   public final String stateToken;
   public final String href;
   public final String userName;

   public ChangePassword(String stateToken, String href, String userName) {
      Intrinsics.checkNotNullParameter(userName, "userName");
      this.stateToken = stateToken;
      this.href = href;
      this.userName = userName;
   }

   @Override
   public final String toString() {
      String stateToken = this.stateToken;
      String href = this.href;
      String userName = this.userName;
      StringBuilder builder = new StringBuilder("ChangePassword(stateToken=");
      builder.append(stateToken);
      builder.append(", href=");
      builder.append(href);
      builder.append(", userName=");
      return CommonUtils2.appendTwo(builder, userName, ")");
   }

   @Override
   public final int hashCode() {
      // A null stateToken counts as 0; userName needs no such guard because the constructor
      // rejected null.
      int result = (this.stateToken == null ? 0 : this.stateToken.hashCode()) * 31;
      String href = this.href;
      String userName = this.userName;
      return userName.hashCode() + ConcatenationKt.combine(href, result, 31);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ChangePassword)) {
         return false;
      } else {
         ChangePassword that = (ChangePassword)other;
         // Intrinsics.areEqual treats two nulls as equal, so states with null tokens and matching
         // other fields compare equal, as their hashes must.
         if(!Intrinsics.areEqual(this.stateToken, that.stateToken)) {
            return false;
         } else if(!Intrinsics.areEqual(this.href, that.href)) {
            return false;
         } else if(!Intrinsics.areEqual(this.userName, that.userName)) {
            return false;
         }

         return true;
      }
   }
}
