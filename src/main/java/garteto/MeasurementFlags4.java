/*
 * Registers two measurement flags under one URI when the class loads. The boolean flag defaults to
 * false and is kept in a field; the long flag defaults to 0 and is only registered.
 */
package garteto;

import android.net.Uri;

public final class MeasurementFlags4 implements FlagsProvider {
	   public static final BooleanFlag FIRST_LAUNCH_LOGGING_FLAG;
	   
	   static {
	      Uri uri = UriFactory.create();
	      ParametersAdapter facadeFactory = new ParametersAdapter(uri, true, true);
	      FIRST_LAUNCH_LOGGING_FLAG = facadeFactory.appendBoolean("measurement.add_first_launch_logging_timestamp.service", false);
	      facadeFactory.appendLong("measurement.id.add_first_launch_logging_timestamp.service", 0L);
	   }
	}
