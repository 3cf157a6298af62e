package garteto;


import kotlin.Unit;
import com.ixrilix.modules.dpc.api.PriceValuePair;

import java.util.ArrayList;
import java.util.Map;

import io.ktor.client.HttpClient;

import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Runs one of many two-argument lambdas chosen by kind, which is fixed at construction. Each case
 * casts its arguments to its own types, so mismatched arguments throw ClassCastException.
 */
public final class LambdaDispatcher implements SuspendFunction2 {
   public final int kind;

   public LambdaDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
      case 0:
         // The bias is -1 for left-to-right and 1 otherwise, scaled by half the size. For size 100
         // this gives 0 left-to-right and 100 otherwise.
         int size = ((Number)first).intValue();
         LayoutDirection layoutDirection = (LayoutDirection)second;
         // Start bias, mirrored when the layout is not left-to-right
         return Integer.valueOf(Math.round((1 + (layoutDirection != LayoutDirection.Ltr ? -1.0F * -1 : -1.0F)) * (size / 2.0F)));
      case 1:
         CharSequence sequence = (CharSequence)first;
         int charIndex = ((Number)second).intValue();
         Intrinsics.checkNotNullParam("s", sequence);
         return Character.valueOf(sequence.charAt(charIndex));
      case 2:
         RequestDefaults defaults = (RequestDefaults)first;
         int position = ((Number)second).intValue();
         Intrinsics.checkNotNullParam("m", defaults);
         return Character.valueOf(defaults.value.charAt(position));
      case 3:
         String acc = (String)first;
         KeyedItem element = (KeyedItem)second;
         Intrinsics.checkNotNullParam("acc", acc);
         Intrinsics.checkNotNullParam("element", element);
         // With an empty accumulator the element stands alone, so the joined text never starts
         // with a separator.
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
         ComposerImpl composer = (ComposerImpl)first;
         int changed = ((Number)second).intValue();
         // When the change flags allow skipping, the icon is not redrawn and the group is skipped.
         if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ImageVector cachedIcon = CoroutineRunner.cachedImageVector;
            ImageVector icon;
            // The vector is built once and kept in a static field, so later calls reuse the same
            // instance.
            if(cachedIcon != null) {
               icon = cachedIcon;
            } else {
               ImageVectorBuilder vectorBuilder = new ImageVectorBuilder(24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
               int defaultFillType = ResourceConstants.NONE;
               long tint = ColorTint.DEFAULT;
               SolidColorBrush brush = new SolidColorBrush(tint);
               ArrayList pathNodes = new ArrayList(32);
               // The path coordinates lie in the 24 by 24 viewport given to the builder.
               pathNodes.add(new MoveTo(20.0F, 11.0F));
               pathNodes.add(new HorizontalTo(7.83F));
               pathNodes.add(new RelativeLineTo(5.59F, -5.59F));
               pathNodes.add(new LineTo(12.0F, 4.0F));
               pathNodes.add(new RelativeLineTo(-8.0F, 8.0F));
               pathNodes.add(new RelativeLineTo(8.0F, 8.0F));
               pathNodes.add(new RelativeLineTo(1.41F, -1.41F));
               pathNodes.add(new LineTo(7.83F, 13.0F));
               pathNodes.add(new HorizontalTo(20.0F));
               pathNodes.add(new VerticalTo(-2.0F));
               pathNodes.add(Close.INSTANCE);
               if(vectorBuilder.isBuilt) {
                  Preconditions2.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
               }

               // The path goes into the innermost open group, the last entry on the group stack.
               VectorGroup group = (VectorGroup)CommonUtils2.getFromEnd(1, vectorBuilder.groupStack);
               group.children.add(new TextLayerStyle("", pathNodes, 0, brush, 1.0F, null, 1.0F, 1.0F, 0, 2, 1.0F, 0.0F, 1.0F, 0.0F));
               icon = vectorBuilder.build();
               CoroutineRunner.cachedImageVector = icon;
            }

            IconKt.Icon(icon, null, ModifierDefaults.INSTANCE, composer, 3120);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      case 5:
         Flow accContext = (Flow)first;
         KeyedItem contextElement = (KeyedItem)second;
         Intrinsics.checkNotNullParam("acc", accContext);
         Intrinsics.checkNotNullParam("element", contextElement);
         // Removing the element's key first means the new element replaces any existing one with
         // the same key.
         Flow remaining = accContext.bind(contextElement.getKey());
         EmptyContext emptyContext = EmptyContext.INSTANCE;
         Flow merged;
         // If nothing else is left, the element alone is the result.
         if(remaining == emptyContext) {
            merged = contextElement;
         } else {
            // Keep the interceptor as the outermost element
            DefaultKeyType interceptorKey = DefaultKeyType.KEY;
            Interceptor interceptor = (Interceptor)remaining.subscribe(interceptorKey);
            // With no interceptor present, the element is simply placed in front of the rest.
            if(interceptor == null) {
               merged = new CombinedContext(contextElement, remaining);
            } else {
               remaining = remaining.bind(interceptorKey);
               if(remaining == emptyContext) {
                  merged = new CombinedContext(interceptor, contextElement);
               } else {
                  CombinedContext combined = new CombinedContext(contextElement, remaining);
                  merged = new CombinedContext(interceptor, combined);
               }
            }
         }

         return merged;
      case 6:
         return (Boolean)first;
      case 7:
         return ((Flow)first).compose((KeyedItem)second);
      case 8:
         return ((Flow)first).compose((KeyedItem)second);
      case 9:
         PriceValuePair pair = (PriceValuePair)first;
         PriceValuePair otherPair = (PriceValuePair)second;
         Intrinsics.checkNotNullParam("o1", pair);
         Intrinsics.checkNotNullParam("o2", otherPair);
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
            // Double.compare puts NaN after every other value and -0.0 before 0.0.
            comparison = Double.compare(price, otherPricePerDay.doubleValue());
         }

         return Integer.valueOf(comparison);
      case 10:
         return Unit.INSTANCE;
      case 11:
         return Unit.INSTANCE;
      case 12:
         // Exponential backoff capped at one minute, plus random jitter
         long exponentialDelay = (long)(1000.0D * Math.pow(2.0D, (double)(((Number)second).intValue() - 1)));
         // Attempt 1 gives 1000 ms, attempt 4 gives 8000 ms and attempt 7 would give 64000 ms,
         // which is capped to 60000. The jitter is added after the cap.
         return Long.valueOf(Math.min(exponentialDelay, 60000L) + RandomHolder.INSTANCE.nextLong());
      case 13:
         return Unit.INSTANCE;
      case 14:
         return Unit.INSTANCE;
      case 15:
         // Only attempt 0 waits 5000 ms; every later attempt waits 0.
         return Long.valueOf(((Number)second).intValue() == 0 ? 5000L : 0L);
      case 16:
         FocusIndexState focusState = (FocusIndexState)second;
         return ResponseStatusHelper.asList(new Integer[]{((ValueHolder)focusState.pair.first).getValue(), ((ValueHolder)focusState.pair.second).getValue()});
      case 17:
         Map savedMap = ((MapSource)second).getMap();
         Object savedMapOrNull;
         // An empty saved map is returned as null.
         if(savedMap.isEmpty()) {
            savedMapOrNull = null;
         } else {
            savedMapOrNull = savedMap;
         }

         return savedMapOrNull;
      case 18:
         return new PrescriptionFetcher((PrescriptionRepository)((Scope)first).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null));
      case 19:
         return new PrescriptionCacheReader((PrescriptionRepository)((Scope)first).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null));
      case 20:
         // Each client resolves HttpClient under its own string qualifier, so the qualifier
         // decides which configured client it receives.
         return new OtpApiClient((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("okta-client"), null));
      case 21:
         return new PasswordApiClient((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("other-client"), null));
      case 22:
         return new PaymentAjaxClient((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("payment-client"), null));
      case 23:
         return ProfileFields.createClientDefault(2, "xiecomm.worldpay.com");
      case 24:
         return ProfileFields.createClientDefault(2, "login.example");
      case 25:
         return ProfileFields.createClientDefault(3, null);
      case 26:
         return new RegistrationApi((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      case 27:
         return new AuthRefreshTokenService((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      case 28:
         return new DrugPriceFetcher((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      // Kinds 29 and above, and negative kinds, all land here.
      default:
         return new MedicalInfoSuggestionFetcher((HttpClient)((Scope)first).get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null));
      }
   }

   /**
    * The config is ignored; this constructor always selects the backoff case, kind 12.
    */
   public LambdaDispatcher(RetryPolicy config) {
      this.kind = 12;
   }
}
