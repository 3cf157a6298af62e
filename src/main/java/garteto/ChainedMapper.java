/*
 * Function1 whose behaviour is picked by kind, reading its three constructor objects as
 * case-specific inputs. Kind 0 rewraps a load result with the handler that matches its outcome.
 * Any other kind switches a mediator to a new LiveData source, detaching the old observer before
 * it registers the new one.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
public final class ChainedMapper implements Function1 {
    public ChainedMapper(int kind, Object first, Object second, Object third) {
        super();
        this.kind    = kind;
        this.first  = first; 
        this.second = second; 
        this.third  = third;
    }

    public final Object   first;
    public final Object   second;
    public final Object   third;
    public final int      kind;

    
    @Override
    public final Object invoke(Object input) {
    	switch (kind) {
    	case 0: {
            Modifier2 resultStateErrorHandler = (Modifier2) first;
            Modifier2 paramsErrorHandler = (Modifier2) second;
            Modifier2 loadParamsErrorHandler = (Modifier2) third;

            LoadResult loadResult = (LoadResult) input;
            Object mapped;

            // Empty results take the first handler. Image results take the second when their
            // throwable is a LoadException and the third otherwise. A null handler keeps the
            // original result unchanged.
            if (loadResult instanceof EmptyLoadResult) {
               if (resultStateErrorHandler != null) {
            	  mapped = new EmptyLoadResult(resultStateErrorHandler);
               } else {
                  mapped = (EmptyLoadResult) loadResult;
               }
            } else if (loadResult instanceof ImageLoadResult) {
            	ImageLoadState state = ((ImageLoadResult) loadResult).state;
            	Object error = state.throwable;
            	
               if (error instanceof LoadException) {
                  if (paramsErrorHandler != null) {
                      mapped = new ImageLoadResult(paramsErrorHandler, state);
                   } else {
                      mapped = (ImageLoadResult) loadResult;
                   }
               } else {  
				   if (loadParamsErrorHandler != null) {
					   mapped = new ImageLoadResult(loadParamsErrorHandler, state);
					} else {
					    mapped = (ImageLoadResult) loadResult;
					}            	   
                  return mapped;
                  }
               } else {
               // Results of any other type pass through untouched.
               mapped = loadResult;
            }

            return mapped;
    	}

    	default: {
            Function1 resultStateAction = (Function1) first;
            ValueHolder2 holder = (ValueHolder2) second;
            ObserverRegistry self = (ObserverRegistry) third;

			  // The action maps the input to the LiveData to follow. holder.value keeps the one
			  // followed now, so getting the same reference again changes nothing.
			  LiveData livedata = (LiveData) resultStateAction.invoke(input);
			  Object current = holder.value;

			  if (current != livedata) {
			     if (current != null) {
			        // Detach the observer registered for the previous source
			        SourceObserver source = (SourceObserver) self.observers.remove((LiveData) current);
			        if (source != null) {
			           source.liveData.removeObserver(source);
			        }
			     }

			     // A null new source is stored too, which leaves no source added by this switch.
			     holder.value = livedata;
			     if (livedata != null) {
			        SwitchContinuation continuation = new SwitchContinuation(24, self);
			        self.addSource(livedata, new ObserverBridge(continuation, 0));
			     }
			  }

			  return Unit.INSTANCE;
    	}
    	}
    }

}
