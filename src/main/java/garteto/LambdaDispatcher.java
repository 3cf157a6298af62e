/*
 * Packs many unrelated two-argument functions into one class: kind picks a branch of invoke, each
 * branch casts first and second to the types it expects and ignores what it doesn't use, and a
 * wrong pairing of kind and arguments ends in a ClassCastException. Branches cover a layout
 * offset, character lookup, coroutine context folding, an icon composable, a price comparator,
 * retry delays, saved UI state and factories that resolve clients from a Koin scope. No state is
 * kept besides kind, so one instance can be called any number of times.
 */
package garteto;


import kotlin.Unit;
import com.ixrilix.modules.dpc.api.PriceValuePair;

import java.util.ArrayList;
import java.util.Map;

import io.ktor.client.HttpClient;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.LayoutDirection;
import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.http.HttpMethod;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.random.Random;

public final class LambdaDispatcher implements SuspendFunction2 {
   /**
    * Selects the branch; values above 28 and negative values all fall to the default factory.
    */
   public final int kind;

   public LambdaDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
      case 0:
         // Example: size 100 gives (1 + -1) * 50 = 0 for left-to-right and (1 + 1) * 50 = 100
         // otherwise; an odd size 5 right-to-left gives 5.
         int size = ((Number)first).intValue();
         LayoutDirection layoutDirection = (LayoutDirection)second;
         // Start bias, mirrored when the layout is not left-to-right
         return Integer.valueOf(Math.round((1 + (layoutDirection != LayoutDirection.Ltr ? -1.0F * -1 : -1.0F)) * (size / 2.0F)));
      case 1:
         CharSequence sequence = (CharSequence)first;
         int charIndex = ((Number)second).intValue();
         Intrinsics.checkNotNullParameter(sequence, "s");
         // charAt throws IndexOutOfBoundsException when the index is outside the sequence.
         return Character.valueOf(sequence.charAt(charIndex));
      case 2:
         HttpMethod defaults = (HttpMethod)first;
         int position = ((Number)second).intValue();
         Intrinsics.checkNotNullParameter(defaults, "m");
         // Reads one character of the method name, for example position 1 of GET gives 'E'.
         return Character.valueOf(defaults.getValue().charAt(position));
      case 3:
         String acc = (String)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         Intrinsics.checkNotNullParameter(acc, "acc");
         Intrinsics.checkNotNullParameter(element, "element");
         // Fold step for listing context elements: starting from "" with elements A then B gives
         // "A" then "A, B"; the result is stored back in second.
         if(acc.length() == 0) {
            second = element.toString();
         } else {
            StringBuilder builder = new StringBuilder();
            builder.append(acc);
            builder.append(", ");
            builder.append(element);
            second = builder.toString();
         }

         return second;
      case 4:
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         // Composer.shouldExecute decides from whether the low two bits of changed differ from 2
         // and from the lowest bit; when it says no, skipToGroupEnd skips the group instead of
         // emitting the icon.
         if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The auto-mirrored filled ArrowBack icon (24 by 24 viewport); the library builds it
            // once and keeps it in a static field, so later calls reuse the same instance.
            ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            IconKt.Icon(icon, null, Modifier.Companion, composer, 3120);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      case 5:
         CoroutineContext accContext = (CoroutineContext)first;
         CoroutineContext.Element contextElement = (CoroutineContext.Element)second;
         Intrinsics.checkNotNullParameter(accContext, "acc");
         Intrinsics.checkNotNullParameter(contextElement, "element");
         // Dropping the element's key first makes the new element replace any earlier one with the
         // same key.
         CoroutineContext remaining = accContext.minusKey(contextElement.getKey());
         EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
         CoroutineContext merged;
         if(remaining == emptyContext) {
            merged = contextElement;
         } else {
            // Keep the interceptor as the outermost element
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = (ContinuationInterceptor)remaining.get(interceptorKey);
            if(interceptor == null) {
               merged = new CombinedContext(remaining, contextElement);
            } else {
               // Example: acc holding a job and a dispatcher, element a name: remaining keeps
               // both, the dispatcher is pulled out, and the result is ((job, name), dispatcher).
               remaining = remaining.minusKey(interceptorKey);
               if(remaining == emptyContext) {
                  merged = new CombinedContext(contextElement, interceptor);
               } else {
                  CombinedContext combined = new CombinedContext(remaining, contextElement);
                  merged = new CombinedContext(combined, interceptor);
               }
            }
         }

         return merged;
      case 6:
         // Returns the first argument unchanged; second is ignored.
         return (Boolean)first;
      case 7:
         // Kinds 7 and 8 behave the same, each adding the element to the context with
         // CoroutineContext.plus.
         return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
      case 8:
         return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
      case 9:
         PriceValuePair pair = (PriceValuePair)first;
         PriceValuePair otherPair = (PriceValuePair)second;
         Intrinsics.checkNotNullParameter(pair, "o1");
         Intrinsics.checkNotNullParameter(otherPair, "o2");
         // Pairs without a daily price sort last
         int comparison;
         if(pair.getPricePerDay() == null && otherPair.getPricePerDay() == null) {
            comparison = 0;
         } else if(pair.getPricePerDay() == null) {
            comparison = 1;
         } else if(otherPair.getPricePerDay() == null) {
            comparison = -1;
         } else {
            Double pricePerDay = pair.getPricePerDay();
            Intrinsics.checkNotNull(pricePerDay);
            double price = pricePerDay.doubleValue();
            Double otherPricePerDay = otherPair.getPricePerDay();
            Intrinsics.checkNotNull(otherPricePerDay);
            // With both prices present the order is plain numeric, so 2.0 against 3.5 gives -1 and
            // equal prices give 0.
            comparison = Double.compare(price, otherPricePerDay.doubleValue());
         }

         return Integer.valueOf(comparison);
      case 10:
         // Kinds 10, 11, 13 and 14 ignore both arguments and return Unit.
         return Unit.INSTANCE;
      case 11:
         return Unit.INSTANCE;
      case 12:
         // Exponential backoff capped at one minute, plus random jitter
         long exponentialDelay = (long)(1000.0D * Math.pow(2.0D, (double)(((Number)second).intValue() - 1)));
         return Long.valueOf(Math.min(exponentialDelay, 60000L) + Random.Default.nextLong(1000L));
      case 13:
         return Unit.INSTANCE;
      case 14:
         return Unit.INSTANCE;
      case 15:
         // Waits 5000 ms only when second is 0, otherwise no delay.
         return Long.valueOf(((Number)second).intValue() == 0 ? 5000L : 0L);
      case 16:
         LazyListState focusState = (LazyListState)second;
         // Captures the scroll position as a two-element list: first visible item index, then its
         // scroll offset.
         return java.util.Arrays.asList(new Integer[]{focusState.getFirstVisibleItemIndex(), focusState.getFirstVisibleItemScrollOffset()});
      case 17:
         Map savedMap = ((SaveableStateRegistry)second).performSave();
         Object savedMapOrNull;
         // An empty saved map comes back as null rather than as an empty map.
         if(savedMap.isEmpty()) {
            savedMapOrNull = null;
         } else {
            savedMapOrNull = savedMap;
         }

         return savedMapOrNull;
      case 18:
         // Factory kinds resolve their dependency from the Koin scope passed as first and wrap it;
         // Koin fails the call if no matching definition is registered.
         return new PrescriptionFetcher((PrescriptionRepository)((Scope)first).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null));
      case 19:
         return new PrescriptionCacheReader((PrescriptionRepository)((Scope)first).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null));
      case 20:
         // Each HttpClient is resolved by a string qualifier, so clients registered under
         // different names stay separate; kinds 26 to 28 and the default share one qualifier.
         return new OtpApiClient((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("okta-client"), null));
      case 21:
         return new PasswordApiClient((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("other-client"), null));
      case 22:
         return new PaymentAjaxClient((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("payment-client"), null));
      case 23:
         // Kinds 23 to 25 build clients directly through HttpClients.createClientDefault instead
         // of resolving them, passing a number and a host string or null.
         return HttpClients.createClientDefault(2, "xiecomm.worldpay.com");
      case 24:
         return HttpClients.createClientDefault(2, "login.example");
      case 25:
         return HttpClients.createClientDefault(3, null);
      case 26:
         return new RegistrationApi((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      case 27:
         return new AuthRefreshTokenService((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      case 28:
         return new DrugPriceFetcher((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      default:
         return new MedicalInfoSuggestionFetcher((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      }
   }

   public LambdaDispatcher(HttpRequestRetryConfig config) {
      // The retry configuration is not read; this constructor only fixes kind 12, the backoff
      // delay branch.
      this.kind = 12;
   }
}
