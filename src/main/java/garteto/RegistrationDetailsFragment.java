/*
 * Registration form screen for member lookup. onAttach requires the host to implement
 * OnFragmentInteractionListener, which setupViews uses to set the header text and show the back
 * button. setupViews also attaches click and text-change callbacks to the date, member id, zip
 * code, name fields and action button, then records the screen for tracking. onDateSet writes the
 * picked date into the calendar and shows it as MM/dd/yyyy. The view model and the theme holder
 * are both created lazily on first use, and observeViewModel watches the lookup result.
 */
package garteto;


import kotlin.LazyThreadSafetyMode;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.registration.models.RegisterAccRequestModel;
import com.ixrilix.modules.registration.views.activities.RegisterActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public class RegistrationDetailsFragment extends BaseFragment<MemberBinding> implements DatePickerDialog.OnDateSetListener {
    public final Object themeHolder;
    public OnFragmentInteractionListener listener;
    /**
     * Starts at the current date and time; each onDateSet overwrites year, month and day but keeps
     * the time of day.
     */
    public final Calendar calendar;
    public RegisterAccRequestModel requestModel;
    public final Object viewModelHolder$delegate;

    public RegistrationDetailsFragment() {
        final Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        calendar = instance;
        final FragmentLazyInitializer ownerProducer = new FragmentLazyInitializer(this, 1);
        // Lazy with mode NONE takes no lock, so its first access must come from a single thread;
        // the value is built on the first getViewModel call.
        viewModelHolder$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProducer, 26));
        // Lazy with mode SYNCHRONIZED, so concurrent first reads build the value only once.
        themeHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentLazyInitializer(this, 0));
    }

    @Override
    public final void onAttach(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // setupViews later casts the listener to RegisterActivity, so a host that implements the
        // interface but is another class fails there with ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(context);
        sb.append(" must implement OnFragmentInteractionListener");
        throw new RuntimeException(sb.toString());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The listener is cleared when the fragment detaches, which is why setupViews checks it for
        // null.
        listener = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_regn_details;
    }

    @Override
    public final void onDateSet(final DatePicker datePicker, final int n, final int n2, final int n3) {
        Intrinsics.checkNotNullParameter(datePicker, "view");
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; DatePicker gives a
        // zero-based month, as Calendar.MONTH expects, so month index 0 is formatted as 01.
        calendar.set(1, n);
        calendar.set(2, n2);
        calendar.set(5, n3);
        // Locale.US keeps the digits and separators fixed regardless of the device locale.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        getBinding().dateField.setText(simpleDateFormat.format(calendar.getTime()));
    }

    @Override
    public final void setupViews() {
        final TextView view = getBinding().actionButton;
        ((SettingsRepository) (StateHolder2) ((kotlin.Lazy) themeHolder).getValue()).getClass();
        view.setTextColor(Color.parseColor("#240644"));
        final OnFragmentInteractionListener listener = this.listener;
        // The listener is null before attach and after detach.
        if (listener != null) {
            final String string = this.getString(R.string.reg_details_header_lbl);
            Intrinsics.checkNotNullExpressionValue((Object) string, "getString(...)");
            ((RegisterActivity) listener).setHeaderText(string);
        }
        final OnFragmentInteractionListener listener2 = this.listener;
        if (listener2 != null) {
            ((RegisterActivity) listener2).setBackButtonVisible(true);
        }
        final MemberBinding binding = getBinding();
        // Forces the lazy view model into existence before any callbacks are attached.
        getViewModel();
        binding.getClass();
        // The same listener classes are reused with different integer arguments to give each field
        // its own handler.
        getBinding().dateField.setTextInputClickListener(new HelpClickListener(this, 0));
        getBinding().dateField.setOnIconClickListener(new HelpClickListener(this, 1));
        getBinding().memberIdField.textChangeListener = new FieldChangedCallback(this, 0);
        getBinding().zipCodeField.textChangeListener = new FieldEditedCallback(this, 0);
        getBinding().memberIdField.setOnIconClickListener(new HelpClickListener(this, 2));
        getBinding().zipCodeField.setOnIconClickListener(new HelpClickListener(this, 3));
        getBinding().firstNameField.textChangeListener = new FieldChangedCallback(this, 1);
        getBinding().lastNameField.textChangeListener = new FieldEditedCallback(this, 1);
        getBinding().dateField.textChangeListener = new FieldChangedCallback(this, 2);
        getBinding().actionButton.setOnClickListener(new HelpClickListener(this, 4));
        trackScreen("REGISTRATION MEMBER LOOKUP SCREEN");
    }

    @Override
    public final void observeViewModel() {
        // Lookup results reach a ResumeTask bound to this fragment, wrapped in a LiveDataObserver,
        // with this fragment passed as the lifecycle owner.
        this.getViewModel().getLookupResult().observe(this, new LiveDataObserver(new ResumeTask(13, this), 7));
    }

    public final DetailsOwner getViewModel() {
        return (DetailsOwner) ((kotlin.Lazy) viewModelHolder$delegate).getValue();
    }
}
