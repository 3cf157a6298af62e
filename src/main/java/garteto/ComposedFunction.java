/*
 * Joins two modifiers into one. any is true if either part matches, and fold passes the
 * accumulator through first and then second. equals and hashCode depend on both parts in order,
 * and toString folds the elements into a bracketed string.
 */
package garteto;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComposedFunction
  implements ComposeModifier2
{
  public final ComposeModifier2 first;
  public final ComposeModifier2 second;
  
  public ComposedFunction(ComposeModifier2 paramComposeModifier2, ComposeModifier2 paramComposeModifier21)
  {
    first = paramComposeModifier2;
    second = paramComposeModifier21;
  }
  
  @Override
  public boolean any(Function1 paramFunction1)
  {
    // True when either first or second returns true for the predicate.
    return (first.any(paramFunction1)) || (second.any(paramFunction1));
  }
  
  @Override
  public Object fold(Object paramObject, Function2 paramSuspendFunction2)
  {
    // The fold is second.fold(first.fold(a, f), f), so first's elements reach f before second's.
    return second.fold(first.fold(paramObject, paramSuspendFunction2), paramSuspendFunction2);
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if ((paramObject instanceof ComposedFunction))
    {
      ComposedFunction localComposedFunction = (ComposedFunction)paramObject;
      // Both parts must match in the same order, so (A, B) does not equal (B, A).
      // Intrinsics.areEqual also accepts null parts.
      if ((Intrinsics.areEqual(first, localComposedFunction.first)) && (Intrinsics.areEqual(second, localComposedFunction.second))) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // The result is first + 31 × second, so it depends on order. For example, part hashes 1 and 2
    // give 63, and swapped they give 33.
    return first.hashCode() + second.hashCode() * 31;
  }
  
  @Override
  public ComposeModifier2 then(ComposeModifier2 paramComposeModifier2)
  {
    return LocaleStringUtils.combine(this, paramComposeModifier2);
  }
  
  @Override
  public String toString()
  {
    // The fold starts from an empty string and adds each element with APPEND_ELEMENT. The result
    // is wrapped in '[' and ']'.
    return LocaleStringUtils.appendAndBuild(new StringBuilder("["), (String)fold("", Defaults3.APPEND_ELEMENT), ']');
  }
}
