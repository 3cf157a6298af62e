/*
 * Applies one of several plugin or helper bodies to its argument, chosen by the kind given to the
 * constructor; invoke casts obj to the type that branch expects, and most branches return Unit.
 * The client-plugin branches check the receiver, read its pluginConfig and register hooks or
 * attributes keyed by HookPoints, HookKinds or DefaultKeyType. Kind 15 returns a fallback key and
 * kind 27 returns an encoded form pair. An unlisted kind throws IllegalArgumentException.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.Pair;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import io.ktor.client.HttpClient;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of CallbackDispatcher2 that no app class reaches: Ktor client plugin bodies (response
 * validation, save-body warning, call validator, logging hooks, plain-text charsets, default
 * request, body progress, retry and timeout), Ktor's form URL encoding, a Firebase Sessions
 * DataStore corruption handler and a Compose placement no-op. The app uses the real libraries.
 * Bodies are unchanged, under their old kind numbers.
 */
public final class CallbackDispatcher2LibraryCopies implements Function1 {

    /**
     * Fixed at construction; invoke switches on it on every call, so one instance always runs the
     * same branch.
     */
    public final int kind;

    public CallbackDispatcher2LibraryCopies(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int index;
        switch (this.kind) {
            case 0:
                // Subscribes a single pre-request send hook and installs nothing else.
                RetryClient retryClient = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient, "$this$createClientPlugin");
                retryClient.engine.sendHooks.subscribe(HookPoints.PRE_REQUEST, new HttpResponseSuspendLambda(3, null));
                return Unit.INSTANCE;
            case 1:
                // The config is cast only to check its type; the branch then logs the deprecation
                // warning and installs nothing.
                RetryClient retryClient2 = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient2, "$this$createClientPlugin");
                SaveBodyConfig saveBodyConfig = (SaveBodyConfig) retryClient2.pluginConfig;
                LogLevelChecks.getInstance().warn("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.");
                return Unit.INSTANCE;
            case 15:
                // Logs the corruption and answers with KEY_FALLBACK instead of rethrowing.
                ProbeException probeException = (ProbeException) obj;
                Intrinsics.checkNotNullParameter(probeException, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", probeException);
                return DefaultKeyType.KEY_FALLBACK;
            case 18:
                RetryClient retryClient3 = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient3, "$this$createClientPlugin");
                // Both lists are copied first, so later edits to the config do not reach the
                // installed hooks. The first list feeds the request worker. The second feeds both
                // the response coroutine and the KIND_21 coroutine, which are told apart by their
                // last argument, 0 or 1.
                PendingLists pendingLists = (PendingLists) retryClient3.pluginConfig;
                List list = ListUtils.copyOf(pendingLists.items);
                List list2 = ListUtils.copyOf(pendingLists.otherItems);
                boolean active = pendingLists.active;
                retryClient3.putAttribute(HookKinds.KIND_29, new SuspendToggleLambda(active, null));
                retryClient3.putAttribute(DefaultKeyType.KEY_REQUEST, new SuspendWorkerLambda(list, null, 0));
                retryClient3.putAttribute(DefaultKeyType.KEY_RESPONSE, new ErrorRethrowCoroutine(list2, null, 0));
                retryClient3.putAttribute(HookKinds.KIND_21, new ErrorRethrowCoroutine(list2, null, 1));
                return Unit.INSTANCE;
            case 19:
                // Here the receiver is the HttpClient itself, not a plugin builder.
                HttpClient httpClient = (HttpClient) obj;
                Intrinsics.checkNotNullParameter(httpClient, "$this$install");
                // loads LoggerHolder before the hooks are installed
                ClientLogger clientLogger = LoggerHolder.LOGGER;
                // Installs one request hook and two post-response hooks; the AsyncHook is given
                // the client itself.
                httpClient.requests.subscribe(HookPoints.PRE_RESPONSE, new RequestBodyTransformTask(3, null, 0));
                httpClient.responses.subscribe(HookPoints.POST_RESPONSE, new AsyncHook(httpClient, null));
                httpClient.responses.subscribe(HookPoints.POST_RESPONSE, new RequestBodyTransformTask(3, null, 1));
                return Unit.INSTANCE;
            case 20:
                // Kinds 20 and 21 only reject a null receiver and change nothing.
                Intrinsics.checkNotNullParameter((RequestConfig) obj, "<this>");
                return Unit.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter(obj, "<this>");
                return Unit.INSTANCE;
            case 22:
                RetryClient retryClient4 = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient4, "$this$createClientPlugin");
                TextCodecState textCodecState = (TextCodecState) retryClient4.pluginConfig;
                LinkedHashMap map = textCodecState.values;
                Collection pairs = EmptyList.INSTANCE;
                Intrinsics.checkNotNullParameter(map, "<this>");
                // turns the weighted charsets into (charset, quality) pairs
                if (map.size() != 0) {
                    Iterator entries = map.entrySet().iterator();
                    if (entries.hasNext()) {
                        Map.Entry entry = (Map.Entry) entries.next();
                        if (!entries.hasNext()) {
                            pairs = ResponseStatusHelper.singletonList(new Pair(entry.getKey(), entry.getValue()));
                        } else {
                            ArrayList pairList = new ArrayList(map.size());
                            pairList.add(new Pair(entry.getKey(), entry.getValue()));
                            do {
                                Map.Entry nextEntry = (Map.Entry) entries.next();
                                pairList.add(new Pair(nextEntry.getKey(), nextEntry.getValue()));
                            } while (entries.hasNext());
                            pairs = pairList;
                        }
                    }
                }
                // Weighted pairs and unweighted charsets are sorted by two different
                // WidgetOrderComparator settings, 21 and 20.
                List sortedWith = ListUtils.sortedWith(pairs, new WidgetOrderComparator(21));
                Charset charset = textCodecState.charset;
                Iterable seen = textCodecState.seen;
                // A charset counts as unweighted when it has been seen but is absent from the
                // weight map.
                ArrayList unweighted = new ArrayList();
                for (Object item : seen) {
                    if (!textCodecState.values.containsKey((Charset) item)) {
                        unweighted.add(item);
                    }
                }
                List sortedWith2 = ListUtils.sortedWith(unweighted, new WidgetOrderComparator(20));
                StringBuilder sb3 = new StringBuilder();
                Iterator it = sortedWith2.iterator();
                // Unweighted charsets come first as bare names, then weighted ones with ";q=".
                // Example: seen {A, B} with weights {B: 0.5} gives "A,B;q=0.5".
                while (it.hasNext()) {
                    Charset charset2 = (Charset) it.next();
                    if (sb3.length() > 0) {
                        sb3.append(",");
                    }
                    sb3.append(CharsetNames.getName(charset2));
                }
                Iterator it2 = sortedWith.iterator();
                while (it2.hasNext()) {
                    Pair codeMessagePair = (Pair) it2.next();
                    Charset charset3 = (Charset) codeMessagePair.getFirst();
                    float floatValue = ((Number) codeMessagePair.getSecond()).floatValue();
                    if (sb3.length() > 0) {
                        sb3.append(",");
                    }
                    // A weight below 0, above 1, or NaN fails this range check and throws
                    // IllegalStateException.
                    if (!(0.0d <= ((double) floatValue) ? ((double) floatValue) <= 1.0d : false)) {
                        throw new IllegalStateException("Check failed.");
                    }
                    // The weight is multiplied by 100, passed to roundHalfUp and divided by 100.0.
                    // For example, 0.5 becomes 50 and prints as 0.5.
                    sb3.append(CharsetNames.getName(charset3) + ";q=" + (AppUtils.roundHalfUp(100 * floatValue) / 100.0d));
                }
                // With no charsets at all, the list falls back to the config charset's name alone.
                if (sb3.length() == 0) {
                    sb3.append(CharsetNames.getName(charset));
                }
                String sb4 = sb3.toString();
                // The chosen charset is the first unweighted one, else the first weighted one,
                // else Defaults.CHARSET; in the example above that is A.
                Charset charset4 = (Charset) ListUtils.firstOrNull(sortedWith2);
                if (charset4 == null) {
                    Pair codeMessagePair2 = (Pair) ListUtils.firstOrNull(sortedWith);
                    charset4 = codeMessagePair2 != null ? (Charset) codeMessagePair2.getFirst() : null;
                    if (charset4 == null) {
                        charset4 = Defaults.CHARSET;
                    }
                }
                retryClient4.putAttribute(DefaultKeyType.KEY_CHARSET, new CharsetHeaderJob(sb4, charset4, null));
                retryClient4.putAttribute(UtilityFactory.CHARSET_KEY, new CharsetConfig(charset, null));
                return Unit.INSTANCE;
            case 23:
                RetryClient retryClient5 = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient5, "$this$createClientPlugin");
                // The config is cast only as a type check; the request attribute is given the
                // client itself.
                EmptyPlaceholder emptyPlaceholder = (EmptyPlaceholder) retryClient5.pluginConfig;
                retryClient5.putAttribute(DefaultKeyType.KEY_REQUEST, new HttpResponseSuspendLambda(retryClient5, null, 6));
                return Unit.INSTANCE;
            case 24:
                RetryClient retryClient6 = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient6, "$this$createClientPlugin");
                retryClient6.putAttribute(DefaultKeyType.KEY_BODY, new SuspendWorkerLambda(retryClient6, null, 1));
                return Unit.INSTANCE;
            case 25:
                RetryClient retryClient7 = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient7, "$this$createClientPlugin");
                SessionHolder sessionHolder = (SessionHolder) retryClient7.pluginConfig;
                // shouldRetry, shouldRetryOnException and delayMillis must all be set. The first
                // unset one throws UninitializedPropertyAccessException naming it, and the throw
                // null after each call is never reached.
                PrescriberDrugInfoLambdasLibraryCopies prescriberDrugInfoLambdas = sessionHolder.first;
                if (prescriberDrugInfoLambdas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shouldRetry");
                    throw null;
                }
                PrescriberDrugInfoLambdasLibraryCopies prescriberDrugInfoLambdas2 = sessionHolder.second;
                if (prescriberDrugInfoLambdas2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shouldRetryOnException");
                    throw null;
                }
                BinaryOperatorWrapper binaryOperatorWrapper = sessionHolder.callback;
                if (binaryOperatorWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("delayMillis");
                    throw null;
                }
                DelayCoroutine delayCoroutine = sessionHolder.source;
                // The same count goes to the KIND_24 attribute and to RetryingRequest.
                // RetryingRequest also gets the three checked settings, the cache, the client and
                // the delay source.
                int i = sessionHolder.count;
                LambdaDispatcher lambdaDispatcher = sessionHolder.cache;
                retryClient7.putAttribute(HookKinds.KIND_24, new PreferenceUpdateCoroutine(i, null));
                retryClient7.putAttribute(DefaultKeyType.KEY_REQUEST, new RetryingRequest(prescriberDrugInfoLambdas, prescriberDrugInfoLambdas2, i, binaryOperatorWrapper, lambdaDispatcher, retryClient7, delayCoroutine, null));
                return Unit.INSTANCE;
            case 26:
                RetryClient retryClient8 = (RetryClient) obj;
                Intrinsics.checkNotNullParameter(retryClient8, "$this$createClientPlugin");
                TimeoutConfig timeoutConfig = (TimeoutConfig) retryClient8.pluginConfig;
                // All three timeouts are nullable Longs passed on as they are, so an unset one
                // reaches TimeoutCoroutine as null.
                Long requestTimeout = timeoutConfig.requestTimeoutMillis;
                Long connectTimeout = timeoutConfig.connectTimeoutMillis;
                Long socketTimeout = timeoutConfig.socketTimeoutMillis;
                retryClient8.putAttribute(DefaultKeyType.KEY_REQUEST, new TimeoutCoroutine(requestTimeout, connectTimeout, socketTimeout, null));
                return Unit.INSTANCE;
            case 27:
                Pair codeMessagePair3 = (Pair) obj;
                Intrinsics.checkNotNullParameter(codeMessagePair3, "it");
                // A pair with a null second value yields only the encoded key, with no "=". Any
                // other value yields encodedKey=encodedValue, after String.valueOf turns the value
                // into text.
                String encode = UrlEncoder.encode((String) codeMessagePair3.getFirst(), true);
                Object value = codeMessagePair3.getSecond();
                return value != null ? encode + "=" + UrlEncoder.encode(String.valueOf(value), true) : encode;
            case 28:
                // Takes the argument and returns Unit without reading it.
                LayoutPlacementHelper layoutPlacementHelper = (LayoutPlacementHelper) obj;
                return Unit.INSTANCE;
            // Kinds without a branch, such as 2, fail here with a message naming the kind.
            default:
                throw new IllegalArgumentException("no library copy for kind " + this.kind);
        }
    }
}
