/*
 * Holds the fixed list of feed types a user can choose from, built once in the constructor from
 * localized string resources. Each type is a StatesModel whose name and abbreviation are the same
 * string. They are added in a fixed order: general, pricing, navigation, prescription, question,
 * other. The repository, the preferences holder and the lazily created holder are only stored
 * here, not read.
 */
package garteto;

import android.app.Application;
import android.content.Context;

import com.ixrilix.common.models.StatesModel;
import com.ixrilix.cpp.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FeedTypeViewModel extends ViewModelBase {
    public final MemberRepository repository;
    /**
     * Built from LazyInitializerFactory(5) only when the Lazy is first read.
     */
    public final kotlin.Lazy typeListHolder;
    public final StateHolder2 preferences;
    public final ArrayList typeList;

    public FeedTypeViewModel(Application application, MemberRepository memberRepository, StateHolder2 stateHolder2) {
        super(application);
        this.repository = memberRepository;
        this.preferences = stateHolder2;
        this.typeListHolder = LazyKt.lazy(new LazyInitializerFactory(5));
        // Labels are resolved once from the application context at construction and are not
        // rebuilt afterwards.
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Must be assigned before the getTypeList calls below, which throw while the field is
        // null.
        this.typeList = new ArrayList();
        StatesModel generalType = new StatesModel();
        generalType.setName(applicationContext.getString(R.string.feed_type_general));
        generalType.setAbbreviation(applicationContext.getString(R.string.feed_type_general));
        StatesModel pricingType = new StatesModel();
        pricingType.setName(applicationContext.getString(R.string.feed_type_pricing));
        pricingType.setAbbreviation(applicationContext.getString(R.string.feed_type_pricing));
        StatesModel navigationType = new StatesModel();
        navigationType.setName(applicationContext.getString(R.string.feed_type_navigation));
        navigationType.setAbbreviation(applicationContext.getString(R.string.feed_type_navigation));
        StatesModel prescriptionType = new StatesModel();
        prescriptionType.setName(applicationContext.getString(R.string.feed_type_prescription));
        prescriptionType.setAbbreviation(applicationContext.getString(R.string.feed_type_prescription));
        StatesModel questionType = new StatesModel();
        questionType.setName(applicationContext.getString(R.string.feed_type_question));
        questionType.setAbbreviation(applicationContext.getString(R.string.feed_type_question));
        StatesModel otherType = new StatesModel();
        otherType.setName(applicationContext.getString(R.string.feed_type_other));
        otherType.setAbbreviation(applicationContext.getString(R.string.feed_type_other));
        // Adding in this order fixes each type's index: general is 0 and other is 5.
        getTypeList().add(generalType);
        getTypeList().add(pricingType);
        getTypeList().add(navigationType);
        getTypeList().add(prescriptionType);
        getTypeList().add(questionType);
        getTypeList().add(otherType);
    }

    /**
     * Returns the stored mutable list itself, so changes made by callers change this view model's
     * list; throws an uninitialized-property exception if the field is null.
     */
    public final ArrayList getTypeList() {
        ArrayList list = this.typeList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("typeList");
        // Ends the method for Java's flow rules; it is not reached because the call above throws.
        throw null;
    }
}
