/*
 * Five-argument callback whose caseId picks one of three behaviours for the target. Case 0 turns
 * an MFA login response, two flags, a user name and a password into an "mfa/..." route on a
 * NavigationController. Case 1 builds a "prescriber-selection/..." route from five strings. Any
 * other id forwards five strings to a wrapped QuintFunction after checking that the last one is
 * non-null. Every case returns Unit.INSTANCE, and any throwable is rethrown unchanged through
 * sneakyThrow.
 */
package garteto;


import kotlin.Unit;
import com.ixrilix.modules.login.network.response.Embedded;
import com.ixrilix.modules.login.network.response.Factor;
import com.ixrilix.modules.login.network.response.LinkData;
import com.ixrilix.modules.login.network.response.Links;
import com.ixrilix.modules.login.network.response.MfaResponse;
import com.ixrilix.modules.login.network.response.Profile;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationQuintFunction implements QuintFunction {
    /**
     * caseId also fixes the type target must have: NavigationController for cases 0 and 1,
     * QuintFunction otherwise. A mismatch fails with ClassCastException at the first cast.
     */
    public final int caseId;
    public final Object target;

    public NavigationQuintFunction(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        try {
            switch (this.caseId) {
                case 0:
                    {
                        NavigationController navigationController = (NavigationController) this.target;
                        MfaResponse mfaResponse = (MfaResponse) obj;
                        // Unboxing throws NullPointerException if obj2 or obj3 is null. The
                        // response itself may be null, and every value derived from it then falls
                        // back as below.
                        boolean booleanValue = (Boolean) obj2;
                        boolean booleanValue2 = (Boolean) obj3;
                        String str = (String) obj4;
                        String str2 = (String) obj5;
                        Intrinsics.checkNotNullParameter(str, "userName");
                        Intrinsics.checkNotNullParameter(str2, "password");
                        String factorId = null;
                        String phoneNumber;
                        if (mfaResponse != null) {
                            Embedded embedded = mfaResponse.getEmbedded();
                            if (embedded != null) {
                                List<Factor> factors = embedded.getFactors();
                                if (factors != null) {
                                    // Finds the first factor whose type equals "sms", leaving
                                    // factor null when none matches. The phone number is null if
                                    // the response, embedded data, factor list, sms factor or its
                                    // profile is missing.
                                    Iterator<Factor> it = factors.iterator();
                                    Factor factor;
                                    do {
                                        if (!it.hasNext()) {
                                            factor = null;
                                            break;
                                        }
                                        factor = it.next();
                                    } while (!Intrinsics.areEqual(factor.getFactorType(), "sms"));
                                    Profile profile;
                                    if (factor != null && (profile = factor.getProfile()) != null) {
                                        phoneNumber = profile.getPhoneNumber();
                                    } else {
                                        phoneNumber = null;
                                    }
                                } else {
                                    phoneNumber = null;
                                }
                            } else {
                                phoneNumber = null;
                            }
                        } else {
                            phoneNumber = null;
                        }
                        String stateToken;
                        if (mfaResponse != null) {
                            stateToken = mfaResponse.getStateToken();
                        } else {
                            stateToken = null;
                        }
                        // A blank token is treated the same as a missing one, so encodedStateToken
                        // stays null for both.
                        if (stateToken == null || StringUtils.isBlank(stateToken)) {
                            stateToken = null;
                        }
                        String encodedStateToken = stateToken != null
                                ? URLEncoder.encode(stateToken, StandardCharsets.UTF_8.toString()) : null;
                        String href;
                        if (mfaResponse != null) {
                            Embedded embedded2 = mfaResponse.getEmbedded();
                            if (embedded2 != null) {
                                List<Factor> factors2 = embedded2.getFactors();
                                if (factors2 != null) {
                                    // The sms factor is looked up again, independently, to get its
                                    // verify link, using the same first-match rule as above.
                                    Iterator<Factor> it2 = factors2.iterator();
                                    Factor factor2;
                                    do {
                                        if (!it2.hasNext()) {
                                            factor2 = null;
                                            break;
                                        }
                                        factor2 = it2.next();
                                    } while (!Intrinsics.areEqual(factor2.getFactorType(), "sms"));
                                    Links links;
                                    LinkData verify;
                                    if (factor2 != null && (links = factor2.getLinks()) != null
                                            && (verify = links.getVerify()) != null) {
                                        href = verify.getHref();
                                    } else {
                                        href = null;
                                    }
                                } else {
                                    href = null;
                                }
                            } else {
                                href = null;
                            }
                        } else {
                            href = null;
                        }
                        if (href == null || StringUtils.isBlank(href)) {
                            href = null;
                        }
                        String verifyPath;
                        // A non-blank verify href is encoded into a single segment, because
                        // URLEncoder turns its '/' into %2F. Otherwise the literal "verify" fills
                        // the slot, so this segment is never empty.
                        if (href == null || (verifyPath = URLEncoder.encode(href, StandardCharsets.UTF_8.toString())) == null) {
                            verifyPath = "verify";
                        }
                        String href2;
                        if (mfaResponse != null) {
                            Embedded embedded3 = mfaResponse.getEmbedded();
                            if (embedded3 != null) {
                                List<Factor> factors3 = embedded3.getFactors();
                                if (factors3 != null) {
                                    Iterator<Factor> it3 = factors3.iterator();
                                    Factor factor3;
                                    do {
                                        if (!it3.hasNext()) {
                                            factor3 = null;
                                            break;
                                        }
                                        factor3 = it3.next();
                                    } while (!Intrinsics.areEqual(factor3.getFactorType(), "sms"));
                                    Links links2;
                                    LinkData enroll;
                                    if (factor3 != null && (links2 = factor3.getLinks()) != null
                                            && (enroll = links2.getEnroll()) != null) {
                                        href2 = enroll.getHref();
                                    } else {
                                        href2 = null;
                                    }
                                } else {
                                    href2 = null;
                                }
                            } else {
                                href2 = null;
                            }
                        } else {
                            href2 = null;
                        }
                        if (href2 == null || StringUtils.isBlank(href2)) {
                            href2 = null;
                        }
                        String enrollPath;
                        // Same rule for the enroll link, with the literal "enroll" as the fallback
                        // segment.
                        if (href2 == null || (enrollPath = URLEncoder.encode(href2, StandardCharsets.UTF_8.toString())) == null) {
                            enrollPath = "enroll";
                        }
                        String status;
                        if (mfaResponse != null) {
                            status = mfaResponse.getStatus();
                        } else {
                            status = null;
                        }
                        if (status == null || StringUtils.isBlank(status)) {
                            status = null;
                        }
                        // Status follows the token's rule: a blank status counts as missing and is
                        // left null rather than encoded.
                        String encodedStatus = status != null
                                ? URLEncoder.encode(status, StandardCharsets.UTF_8.toString()) : null;
                        if (mfaResponse != null) {
                            Embedded embedded4 = mfaResponse.getEmbedded();
                            if (embedded4 != null) {
                                List<Factor> factors4 = embedded4.getFactors();
                                if (factors4 != null) {
                                    // factorId comes from the first factor in the list whatever
                                    // its type, not from the sms factor. A null element result
                                    // leaves factorId null.
                                    Factor factor7 = (Factor) ListUtils.getOrNull(0, factors4);
                                    if (factor7 != null) {
                                        factorId = factor7.getId();
                                    }
                                }
                            }
                        }
                        // For user name "a b", the encoder gives "a+b" and the replace gives
                        // "a%20b". A literal '+' was already encoded as %2B, so the replace only
                        // affects spaces.
                        String encodedUserName = URLEncoder.encode(str, StandardCharsets.UTF_8.toString()).replace("+", "%20");
                        // The password stays out of the route and its back stack arguments: the MFA destination
                        // reads it from the controller.
                        navigationController.password = str2;
                        // Route layout:
                        // mfa/token/verify/enroll/factorId/status/phone/flag/flag/user.
                        // phoneNumber and factorId are inserted without encoding.
                        StringBuilder builder = ConcatenationKt.builderOf("mfa/", encodedStateToken, "/", verifyPath, "/");
                        CommonUtils2.appendFour(builder, enrollPath, "/", factorId, "/");
                        CommonUtils2.appendFour(builder, encodedStatus, "/", phoneNumber, "/");
                        // The two flags are appended as "true" or "false" by
                        // StringBuilder.append(boolean). The user name is always the last segment.
                        navigationController.navigateWith(builder.append(booleanValue).append("/").append(booleanValue2)
                                .append("/").append(encodedUserName).toString(), new ConfigLambda(20));
                        break;
                    }
                case 1:
                    {
                        NavigationController navigationController2 = (NavigationController) this.target;
                        String str4 = (String) obj;
                        String str5 = (String) obj2;
                        String str6 = (String) obj3;
                        String str7 = (String) obj4;
                        String str8 = (String) obj5;
                        // Only requestType is null-checked here. The other four strings go into
                        // the route unencoded, one per segment; for example
                        // ("1","2","3","4","refill") gives "prescriber-selection/1/2/3/4/refill".
                        Intrinsics.checkNotNullParameter(str8, "requestType");
                        StringBuilder builder2 = new StringBuilder("prescriber-selection/");
                        builder2.append(str4);
                        builder2.append("/");
                        CommonUtils2.appendFour(builder2, str5, "/", str6, "/");
                        NavigationController.navigate(navigationController2,
                                builder2.append(str7).append("/").append(str8).toString());
                        break;
                    }
                default:
                    {
                        QuintFunction quintFunction = (QuintFunction) this.target;
                        String str9 = (String) obj;
                        String str10 = (String) obj2;
                        String str11 = (String) obj3;
                        String str12 = (String) obj4;
                        String str13 = (String) obj5;
                        // Same null check as case 1, so a null request type fails here before the
                        // wrapped function is called.
                        Intrinsics.checkNotNullParameter(str13, "requestType");
                        quintFunction.apply(str9, str10, str11, str12, str13);
                        break;
                    }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this be
            // written as a throw, and callers receive the original throwable, such as an
            // UnsupportedEncodingException, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (URLEncoder.encode) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails. T is inferred as
        // RuntimeException at the call site, which keeps the compiler from demanding a throws
        // clause.
        throw (T) thrown;
    }
}
