/*
 * A no-argument action that does nothing while locked, and otherwise either runs the supplied
 * custom action or resets a text field. A reset clears the text state, calls the reset callback
 * when asked to and the field is active, and then collapses the expanded state. Every call returns
 * Unit.
 */
package garteto;

import androidx.compose.runtime.MutableState;

public final class ConditionalResetAction implements Supplier {
   public final boolean locked;
   public final boolean hasCustomAction;
   public final Supplier customAction;
   public final ValueHolder2 textHolder;
   public final boolean notifyOnReset;
   public final ResetCallback resetCallback;
   public final MutableState isActive;
   public final MutableState isExpanded;

   public ConditionalResetAction(boolean locked, boolean hasCustomAction, Supplier customAction, ValueHolder2 textHolder, boolean notifyOnReset, ResetCallback resetCallback, MutableState isActive, MutableState isExpanded) {
      this.locked = locked;
      this.hasCustomAction = hasCustomAction;
      this.customAction = customAction;
      this.textHolder = textHolder;
      this.notifyOnReset = notifyOnReset;
      this.resetCallback = resetCallback;
      this.isActive = isActive;
      this.isExpanded = isExpanded;
   }

   @Override
   public final Object invoke() {
      // When locked, neither the custom action nor the reset runs.
      if(!this.locked) {
         if(this.hasCustomAction) {
            this.customAction.invoke();
         } else {
            // Clear the text and collapse
            ((MutableState)this.textHolder.state).setValue(new TextInputValue(6, "", 0L));
            // The callback runs only when notifyOnReset is set and isActive currently holds true.
            if(this.notifyOnReset && (Boolean)this.isActive.getValue()) {
               this.resetCallback.onReset();
            }

            Boolean collapsed = Boolean.FALSE;
            this.isExpanded.setValue(collapsed);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
