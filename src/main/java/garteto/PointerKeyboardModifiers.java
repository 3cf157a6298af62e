/*
 * Wraps one packed int. Equality and hashCode use only packedValue, so two instances with the same
 * int are interchangeable, and toString gives, for example,
 * PointerKeyboardModifiers(packedValue=5).
 */
package garteto;

public final class PointerKeyboardModifiers
{
  public final int packedValue;
  
  public PointerKeyboardModifiers(int paramInt)
  {
    this.packedValue = paramInt;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    return ((paramObject instanceof PointerKeyboardModifiers)) && (this.packedValue == ((PointerKeyboardModifiers)paramObject).packedValue);
  }
  
  @Override
  public final int hashCode()
  {
    return this.packedValue;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("PointerKeyboardModifiers(packedValue=");
    localStringBuilder.append(this.packedValue);
    localStringBuilder.append(')');
    return localStringBuilder.toString();
  }
}
