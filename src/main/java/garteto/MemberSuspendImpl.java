/*
 * Continuation for DrugPriceFetcher.loadUserInfo. Each resume stores the result and calls
 * loadUserInfo again with this object, which keeps the step, member and label between suspensions.
 */
package garteto;

import com.ixrilix.modules.dpc.api.Member;

public final class MemberSuspendImpl extends Continuation2 {
   public ResponseHandle step;
   public Member member;
   public int label;
   public Object result;
   public int state;
   
   public final DrugPriceFetcher owner;

   public MemberSuspendImpl(DrugPriceFetcher owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend call
      this.state |= Integer.MIN_VALUE;
      return owner.loadUserInfo(null, this);
   }
}
