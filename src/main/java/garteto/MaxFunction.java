/*
 * Function object that returns the larger of two numbers as an Integer. INSTANCE carries the
 * reflective metadata naming CompareUtil.max with the signature (II)I.
 */
package garteto;

public final class MaxFunction extends ReflectiveFunctionReference implements BinaryFunction {
  public static final MaxFunction INSTANCE = new MaxFunction(2, CompareUtil.class, "max", "max(II)I", 1);

  @java.lang.Override
  public final Object invoke(Object p0, Object p1) {
    // Both arguments are truncated by intValue, so 2.9 and 2 compare as 2 and 2 and the result is
    // 2.
    int intValue = ((Number) p0).intValue();
    int intValue2 = ((Number) p1).intValue();
    return Integer.valueOf(Math.max(intValue, intValue2));
  }

  public MaxFunction(int i, Class cls, String str, String str2, int i2) {
    super(i, cls, str, str2, i2);
  }
}
