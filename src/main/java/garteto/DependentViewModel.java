/*
 * A view model built on the profile, member, preference and session stores. formatDate turns
 * yyyy-MM-dd text into MM/dd/yyyy. isExpired reports whether the current time has reached a
 * yyyy-MM-dd date, and it logs the comparison. addDependent builds a Datum for the signed-in
 * account from the session. It adds that Datum to an existing non-empty response, or wraps it in a
 * new response.
 */
package garteto;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.ixrilix.common.network.models.Status;
import com.ixrilix.modules.useraccount.models.response.Consumer;
import com.ixrilix.modules.useraccount.models.response.Datum;
import com.ixrilix.modules.useraccount.models.response.DependentResponseModel;
import com.ixrilix.modules.useraccount.models.response.Member;
import com.ixrilix.modules.useraccount.models.response.Payer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DependentViewModel extends ViewModelBase {
    public final Preferences profileRepo;
    public final MemberRepository memberRepo;
    public final StateHolder2 prefs;
    public final Sentinel userSession;

    /**
     * Each flag is built by its FlagInitializer only when first read through the Lazy.
     */
    public final kotlin.Lazy expiredFlag = LazyKt.lazy(new FlagInitializer(16));
    {
        LazyKt.lazy(new FlagInitializer(17));
    }
    public final kotlin.Lazy memberFlag = LazyKt.lazy(new FlagInitializer(18));
    public final kotlin.Lazy payerFlag = LazyKt.lazy(new FlagInitializer(19));
    public final kotlin.Lazy consumerFlag = LazyKt.lazy(new FlagInitializer(20));

    public DependentViewModel(
            Application app,
            Preferences profileRepo,
            MemberRepository memberRepo,
            StateHolder2 prefs,
            Sentinel userSession
    ) {
        super(app);
        this.profileRepo = profileRepo;
        this.memberRepo = memberRepo;
        this.prefs = prefs;
        this.userSession = userSession;
    }

    public static String formatDate(String input) {
        if (!TextUtils.isEmpty(input)) {
            try {
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Both formats use Locale.US and the default time zone. Only the date part is
                // carried from input to output.
                Date parsed = sdf.parse(input);
                DateFormat out = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                Intrinsics.checkNotNull(parsed);
                String formatted = out.format(parsed);
                Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                return formatted;
            } catch (ParseException e) {
                // On a parse failure it falls through to the empty-string return.
                e.toString();
            }
        }
        // Null, empty and unparseable input all return "".
        return "";
    }

    public static boolean isExpired(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date parsed = sdf.parse(dateStr);

                Date now = new Date();

                Log.d(
                        "WhoCanViewMe",
                        "End date -> "
                                + dateStr
                                + " , Current date -> "
                                + sdf.format(now)
                                + "  , Is Expired -> "
                                + (now.compareTo(parsed) >= 0)
                );

                // The parsed date is the start of that day, so the date counts as expired from its
                // own midnight onward, not only after it ends.
                if (now.compareTo(parsed) >= 0) return true;

            } catch (ParseException e) {
                e.toString();
            }
        }
        // Null, empty or unparseable text returns false.
        return false;
    }

    public final DependentResponseModel addDependent(DependentResponseModel response) {
        Datum datum = new Datum();
        // userSession must be a UserAccountStore at runtime, or this cast throws
        // ClassCastException.
        UserAccountStore session = (UserAccountStore) userSession;
        datum.setGuid(session.getConsumerGuid());

        ArrayList<Consumer> consumers = new ArrayList<>();

        Consumer consumer = new Consumer();
        consumer.setFirstName(session.getAccountName());

        String lastName = (String) session.dataStore.values.get(ProfileFields.loggedInFamilyName);
        // Missing last name, email and member number values from the session store become "", so
        // those fields are never null.
        consumer.setLastName(lastName == null ? "" : lastName);

        consumer.setConsumerGuid(session.getConsumerGuid());
        consumer.setBirthDate(session.getBirthDate());

        String email = (String) session.dataStore.values.get(ProfileFields.loggedInEmail);
        consumer.setEmail(email == null ? "" : email);

        ArrayList<Member> members = new ArrayList<>();
        Member member = new Member();

        String memberNo = (String) session.dataStore.values.get(ProfileFields.loggedInMemberNumber);
        member.setMemberNo(memberNo != null ? memberNo : "");

        member.setFamilyPosition(session.getFamilyPosition());
        member.setRelationshipCode("I");

        // The members list is attached while still empty. Because the consumer holds that same
        // ArrayList, the member added later is visible through it.
        consumer.setMembers(members);

        Payer payer = new Payer();
        payer.setCode(session.getPayerCode());
        member.setPayer(payer);

        members.add(member);
        consumers.add(consumer);

        datum.setConsumers(consumers);

        DependentResponseModel output = new DependentResponseModel();

        // A null response, null data or empty data list all take the fallback path below.
        if (response != null && response.getData() != null) {
            Collection<?> d = response.getData();
            Intrinsics.checkNotNull(d);
            if (!d.isEmpty()) {
                // The output reuses the response's data list and status, and then the new Datum is
                // added through ListUtils.asMutableList on that list.
                output.setData(response.getData());
                output.setStatus2(response.getStatus2());
                List<Datum> list = response.getData();
                if (list != null) ListUtils.asMutableList(list).add(datum);
                return output;
            }
        }

        ArrayList<Datum> newList = new ArrayList<>();
        newList.add(datum);

        // In the fallback, the new output holds only the account's own Datum and a new Status
        // built with the value 200.
        output.setStatus2(new Status(null, 200, null, null, 13, null));
        output.setData(newList);
        return output;
    }
}
