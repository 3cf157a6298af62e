/*
 * Maps a PharmacyLocatorRequestData to a ValueHolder5 that is handed to a background
 * RequestWorker. For a non-null input, it reads the repository (marker) and the config
 * (stateHolder) from the view model and creates an empty ValueHolder5. It then launches a
 * RequestWorker in the view model's coroutine scope with the holder, the data, the config and the
 * repository, and returns the holder without waiting. A null input returns null and launches
 * nothing. Both type branches run the same steps and differ only in the order in which scope and
 * config are read.
 */
package garteto;

import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PharmacyLocatorMapper implements Function1<Object, Object> {
   public final int type;
   public final StateViewModel viewModel;

   public PharmacyLocatorMapper(StateViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.type) {
      case 0: {
         PharmacyLocatorRequestData data = (PharmacyLocatorRequestData)value;
         ValueHolder5 result = null;
         if (data != null) {
            StateViewModel state = this.viewModel;
            PlaceholderMarker repo = state.marker;
            kotlinx.coroutines.CoroutineScope scope = ViewModelScope.scopeOf(state);
            StateHolder2 config = state.stateHolder;
            // These checks reject a null repository or config from the view model before any
            // holder is created or any work is launched.
            Intrinsics.checkNotNullParameter(repo, "pharmacyLocatorRepo");
            Intrinsics.checkNotNullParameter(config, "config");
            result = new ValueHolder5();
            CoroutineLauncher.launch(scope, null, null, new RequestWorker(result, data, config, repo, null, 0), 3);
         }

         // The returned holder is the same instance given to the worker.
         return result;
      }
      default: {
         PharmacyLocatorRequestData data = (PharmacyLocatorRequestData)value;
         ValueHolder5 result = null;
         if (data != null) {
            StateViewModel state = this.viewModel;
            PlaceholderMarker repo = state.marker;
            StateHolder2 config = state.stateHolder;
            kotlinx.coroutines.CoroutineScope scope = ViewModelScope.scopeOf(state);
            Intrinsics.checkNotNullParameter(repo, "pharmacyLocatorRepo");
            Intrinsics.checkNotNullParameter(config, "config");
            result = new ValueHolder5();
            CoroutineLauncher.launch(scope, null, null, new RequestWorker(result, data, config, repo, null, 0), 3);
         }

         return result;
      }
      }
   }
}
