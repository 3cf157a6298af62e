/*
 * Interface extending Headers2 that fixes the shared constant DEFAULT_CONFIG to
 * DefaultKeyType.DEFAULT.
 */
package garteto;

public interface ConstantsHolder6 extends Headers2 {
  DefaultKeyType DEFAULT_CONFIG = DefaultKeyType.DEFAULT;
}
