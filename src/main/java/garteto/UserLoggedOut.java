/*
 * Logout event that carries the logout type and two toast flags decoded from a bit mask. Equality
 * and hash cover all three fields, and the text form always shows isRegistration=false.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class UserLoggedOut extends AuthEvent
{
    public final boolean isShowToast;
    public final boolean isSessionTimeoutToast;
    public final String logOutType;
    
    public UserLoggedOut(final String logOutType, final int mask) {
        super();
        // A null logOutType fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(logOutType, "logOutType");
        // The two bits work in opposite senses: bit 2 turns isShowToast on, while bit 4 turns
        // isSessionTimeoutToast off. For example, mask 0 gives false and true, and mask 6 gives
        // true and false.
        final boolean isShowToast = (mask & 2) != 0;
        final boolean isSessionTimeoutToast = (mask & 4) == 0;
        this.logOutType = logOutType;
        this.isShowToast = isShowToast;
        this.isSessionTimeoutToast = isSessionTimeoutToast;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof UserLoggedOut)) {
                return false;
            }
            // Two events are equal when the type strings and both flags match; the fixed
            // isRegistration cannot differ.
            if (!Intrinsics.areEqual(this.logOutType, ((UserLoggedOut)o).logOutType) || this.isShowToast != ((UserLoggedOut)o).isShowToast || this.isSessionTimeoutToast != ((UserLoggedOut)o).isSessionTimeoutToast) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = this.logOutType.hashCode();
        // 1231 and 1237 are the Boolean.hashCode values for true and false, combined with the
        // usual multiplier of 31.
        final int showToastHash = this.isShowToast ? 1231 : 1237;
        final int sessionTimeoutHash = this.isSessionTimeoutToast ? 1231 : 1237;
        // isRegistration is always false, hence the fixed 1237
        return ((hashCode * 31 + showToastHash) * 31 + sessionTimeoutHash) * 31 + 1237;
    }
    
    @Override
    public final String toString() {
        return "UserLoggedOut(logOutType=" + this.logOutType + ", isShowToast=" + this.isShowToast + ", isSessionTimeoutToast=" + this.isSessionTimeoutToast + ", isRegistration=false)";
    }
}
