/*
 * Static wrappers over newer Android APIs: SDK extension versions for three keys, a new CloseGuard
 * and the process exit history.
 */
package garteto;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;

import java.util.List;

public abstract class SdkVersions {

	
	public static int getExtension30Version() {
		return SdkExtensions.getExtensionVersion(30);
	}
	
	public static int getExtension31Version() {
		return SdkExtensions.getExtensionVersion(31);
	}
	
	public static int getDevExtensionVersion() {
		return SdkExtensions.getExtensionVersion(1000000);
	}
	
	public static CloseGuard createCloseGuard() {
	  return new CloseGuard();  
	}
	
	
	public static List getHistoricalExitReasons(ActivityManager activitymanager)  {
	   // A null package, pid 0 and max 0 ask for every recorded exit reason of the calling app,
	   // with no limit.
	   return activitymanager.getHistoricalProcessExitReasons((String)null, 0, 0);
	}
	
}
