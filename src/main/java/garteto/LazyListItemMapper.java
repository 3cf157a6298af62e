/*
 * Function over a scrollable node that fetches the item provider from node.scrollConfig on every
 * call. Type 0 scans the provider's keys from index 0 and returns the first index whose key equals
 * the argument. It returns -1 when no key matches or the list is empty. Any other type takes an
 * Integer target index and reports an out-of-bounds message through jb3.a when the index is
 * outside [0, itemCount). It then launches a RefreshCoroutine for that index in the node's
 * coroutine scope and returns true.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class LazyListItemMapper implements Function1<Object, Object> {
   public final int type;
   public final ScrollableModifierNode node;

   public LazyListItemMapper(ScrollableModifierNode node, int type) {
      this.type = type;
      this.node = node;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.type) {
      case 0: {
         LazyItemProvider provider = (LazyItemProvider)this.node.scrollConfig.invoke();
         int count = provider.getItemCount();
         int index = 0;

         // index of the item with the given key, or -1
         while(true) {
            boolean found;
            if (index < count) {
               Object key = provider.getKeyAt(index);
               // Equality is checked as key.equals(value), so the provider's key type decides what
               // counts as a match.
               if (!key.equals(value)) {
                  ++index;
                  continue;
               }

               found = true;
            } else {
               found = false;
            }

            if (found) {
               return index;
            }

            return -1;
         }
      }
      default: {
         int scrollIndex = (Integer)value;
         ScrollableModifierNode node = this.node;
         LazyItemProvider provider = (LazyItemProvider)node.scrollConfig.invoke();
         if (scrollIndex < 0 || scrollIndex >= provider.getItemCount()) {
            value = LocaleStringUtils.concatToBuilder("Can't scroll to index ", scrollIndex, ", it is out of bounds [0, ");
            // The closing bound is the item count followed by ')', so a list of 5 items gives "[0,
            // 5)".
            value = ((StringBuilder)value).append(provider.getItemCount());
            ((StringBuilder)value).append(')');
            jb3.a(((StringBuilder)value).toString());
         }

         CoroutineLauncher.launch(node.getCoroutineScope(), null, null, new RefreshCoroutine(node, scrollIndex, null, 0), 3);
         return Boolean.TRUE;
      }
      }
   }
}
