/*
 * Performs one two-argument operation chosen by kind at construction, casting both arguments and
 * handing part of the work to the wrapped delegate. Kind 0 runs or skips a composable group, 1
 * computes a retry delay, 2 checks and copies a saved list, and any other kind forwards request
 * headers.
 */
package garteto;


import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

public final class BinaryOperatorWrapper implements SuspendFunction2 {
    public final	SuspendFunction2   delegate;
    public final   int      kind;

	public BinaryOperatorWrapper(int kind, SuspendFunction2 delegate) {
        super();
        this.kind    = kind;
        this.delegate = delegate;
    }

	@Override
    public final Object apply(Object first, Object second) {
    	
    	switch (kind) {
    	
            case 0 :    {
                  ComposerImpl composer = (ComposerImpl) first;
                  int changed = (Integer) second;
                  // Passes bit 0 of changed and whether its low two bits are other than 2; for
                  // changed = 2 that is (0, false).
                  if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                     this.delegate.apply(composer, 0);
                  } else {
                     composer.skipCurrentGroup();
                  }
  
                  return Unit.INSTANCE;
                } 
            case 1: {
	    	 	    RetryAttemptAction attempt = (RetryAttemptAction) first;
		    	    Integer retryCount = (Integer) second;
		    	    Long retryAfterMillis = null;
		    	    ValueProvider provider = attempt.valueProvider;
		    	    if (provider != null) {
		    	        Headers2 headers = provider.getSnapshot();
		    	        if (headers != null) {
		    	            String retryAfter = headers.get("Retry-After");
		    	            if (retryAfter != null) {
		    	                Long seconds = NumberParsing.toLongOrNull(retryAfter);
		    	                if (seconds != null) {
		    	                    // The header is read as whole seconds, so "3" gives 3000 ms;
		    	                    // if parsing yields null, no header delay applies.
		    	                    retryAfterMillis = seconds * 1000;
		    	                }
		    	            }
		    	        }
		    	    }
		    	    // The larger delay wins: a delegate result of 1000 ms with Retry-After 3
		    	    // returns 3000 ms. Without a usable header the floor is 0.
		    	    return Math.max(((Number) this.delegate.apply(attempt, retryCount)).longValue(), retryAfterMillis != null ? retryAfterMillis.longValue() : 0L);
		    	}		    	
	    	
            case 2 : {
	    	 	StateHolder4 store = (StateHolder4) first;
	            List result = (List) this.delegate.apply(store, second);
		      int lim = result.size();

		      for (int index = 0; index < lim; ++index) {
		         Object match = result.get(index);
		         if (match != null) {
		            SaveValidator validator = store.validator;
		            // Null items are skipped. A non-null item fails only when a validator exists
		            // and rejects it, and the message names its index.
		            if (validator != null && !validator.isValid(match)) {
		               String errMsg = "item at index " + index + " can't be saved: " + match;
		               throw new IllegalArgumentException(errMsg);
		            }
		         }
		      }
            
            // An empty result becomes null rather than an empty list; otherwise a new ArrayList
            // copy is returned.
            return (!result.isEmpty() ? new ArrayList<>(result) : null);
            }
            
            default : {
			   String key = (String) first;
			   Iterable values = (List) second;

			   // Content-Length and Content-Type are not forwarded
			   if (!"Content-Length".equals(key) && !"Content-Type".equals(key)) {
			      // Listed names are sent once per value. Other headers are joined into one value,
			      // using "; " for Cookie and "," elsewhere.
			      if (AllowedHeaders.headerNames.contains(key)) {
			         for (String value : (Iterable<String>) values) {
			            this.delegate.apply(key, value);
			         }
			      } else {
			         this.delegate.apply(key, ListUtils.joinToString(values, "Cookie".equals(key) ? "; " : ",", null, null, null, 62));
			      }
			   }

			   return Unit.INSTANCE;
            }
    	}
    	
    }

}
