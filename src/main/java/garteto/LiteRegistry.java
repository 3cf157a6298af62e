/*
 * Lazily resolves one registry for the whole process. On the first call it tries a static
 * getEmptyRegistry method, through reflection, on the class stored in ng2.a. If that yields
 * nothing it uses EMPTY, and either result is cached in the volatile instance field.
 */
package garteto;

import java.util.Collections;
import java.util.Map;

public final class LiteRegistry {

  public static volatile LiteRegistry instance;
  public static final LiteRegistry EMPTY;

  static {
    LiteRegistry registry = new LiteRegistry();
    Map emptyMap = Collections.EMPTY_MAP;
    EMPTY = registry;
  }

  public static LiteRegistry getInstance() {
    // Reading the field makes sure bf5 is initialized first.
    bf5 loaded = bf5.c;
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // second read inside the lock stops two threads from both resolving it.
    LiteRegistry current = LiteRegistry.instance;
    if (current == null) {
      LiteRegistry resolved;
      synchronized (LiteRegistry.class) {
        resolved = LiteRegistry.instance;
        if (resolved == null) {
          Class registryClass = ng2.a;
          resolved = null;
          if (registryClass != null) {
            try {
              // A missing class leaves the result null; a missing method, a failed call or a wrong
              // return type lands in the catch. Each of these ends with EMPTY.
              resolved = (LiteRegistry) registryClass.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
            } catch (Exception e) {
              // Falls back to the empty registry below.
            }
          }
          if (resolved == null) {
            resolved = EMPTY;
          }
          LiteRegistry.instance = resolved;
        }
      }
      return resolved;
    }
    return current;
  }

}
