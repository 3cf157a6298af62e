package garteto;

import android.os.Build;

/**
 * Tag and platform check used for magnifier support.
 */
public abstract class MagnifierUtils {
  public static final DebugInfoTag positionKey = new DebugInfoTag("MagnifierPositionInRoot");
  
  // the platform magnifier needs API level 28
  public static boolean isSupported() {
    return (Build.VERSION.SDK_INT >= 28);
  }
}
