/*
 * Shares one HashableValue, built from 21, as a static constant.
 */
package garteto;

public final class DefaultValues {
  public static final HashableValue defaultValue = new HashableValue(21);
}
