/*
 * Keeps the view references of the prescription form for data binding. A subclass hands in the
 * form's inputs, buttons, images, progress bar and title texts, and these are kept as final
 * fields. The constructor then finds a second group of request-form views (name, address, phone,
 * submit, search state) under the root by id. Every view reference is fixed once construction
 * ends, and only boundModel and viewModel stay writable.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;

/**
 * Holds the form's views for subclasses to bind. boundModel (the request screen's view model) is not set by the constructor and
 * starts null.
 */
public abstract class PrescriptionFormBinding extends ViewDataBinding {
    public AddPrescriptionHolder boundModel;
    /**
     * The views from here to finalInput are set only from constructor arguments, in parameter
     * order.
     */
    public final IxriLixTextInputEditText drugNameInput;
    public final IxriLixTextInputEditText fillDateInput;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final IxriLixTextInputEditText secondaryInput;
    public final ImageView infoImage;
    public final ThemeButton actionButton;
    public final IxriLixAutoCompleteTextView autoCompleteInput;
    public final ImageView leadingImage;
    public final ImageView trailingImage;
    public final IxriLixTextInputEditText firstDetailInput;
    public final IxriLixTextInputEditText secondDetailInput;
    public final IxriLixTextInputEditText thirdDetailInput;
    public final ThemeCircleProgressBar progressBar;
    public final IxriLixTextInputEditText fourthDetailInput;
    public final IxriLixTextView titleText;
    public final IxriLixTextView subtitleText;
    public final IxriLixTextInputEditText finalInput;
    /*
     * The request-a-prescription form's views (activity_request_prescription), found by id; null in
     * a layout that lacks them.
     */
    public final IxriLixAutoCompleteTextView drugName;
    public final IxriLixTextInputEditText firstName;
    public final IxriLixTextInputEditText lastName;
    public final IxriLixTextInputEditText address;
    public final IxriLixTextInputEditText address2;
    public final IxriLixTextInputEditText city;
    public final IxriLixTextInputEditText state;
    public final IxriLixTextInputEditText zip;
    public final IxriLixTextInputEditText phone;
    public final ThemeButton submitButton;
    /* The drug search's loading indicator, results, clear button and drug status line. */
    public final View loadingIndicator;
    public final View resultsContainer;
    public final View clearButton;
    public final View drugStatusView;
    /* The request screen's view model (AddPrescriptionHolder), set by the screen. */
    public ViewModelBase viewModel;

    /**
     * Subclasses pass the views they found for their layout, and each is stored as given without a
     * null check. The request-form fields are looked up by this constructor itself.
     */
    public PrescriptionFormBinding(DataBindingComponent dataBindingComponent, View root, IxriLixTextInputEditText drugNameInput, IxriLixTextInputEditText fillDate,
            ConstraintLayout topLayout, ConstraintLayout bottomLayout, IxriLixTextInputEditText secondaryInput, ImageView infoImage,
            ThemeButton actionButton, IxriLixAutoCompleteTextView autoCompleteInput, ImageView leadingImage, ImageView trailingImage,
            IxriLixTextInputEditText firstDetailInput, IxriLixTextInputEditText secondDetailInput, IxriLixTextInputEditText thirdDetailInput,
            ThemeCircleProgressBar progressBar, IxriLixTextInputEditText fourthDetailInput, IxriLixTextView titleText,
            IxriLixTextView subtitleText, IxriLixTextInputEditText finalInput) {
        super(2, root, dataBindingComponent);
        this.drugNameInput = drugNameInput;
        this.fillDateInput = fillDate;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.secondaryInput = secondaryInput;
        this.infoImage = infoImage;
        this.actionButton = actionButton;
        this.autoCompleteInput = autoCompleteInput;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.firstDetailInput = firstDetailInput;
        this.secondDetailInput = secondDetailInput;
        this.thirdDetailInput = thirdDetailInput;
        this.progressBar = progressBar;
        this.fourthDetailInput = fourthDetailInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.finalInput = finalInput;
        // findViewById searches the root and its descendants once, here, so views added later are
        // not picked up. A view that has the id but is of another class makes the assignment throw
        // ClassCastException.
        this.drugName = root.findViewById(R.id.drug_name);
        this.firstName = root.findViewById(R.id.first_name);
        this.lastName = root.findViewById(R.id.last_name);
        this.address = root.findViewById(R.id.address);
        this.address2 = root.findViewById(R.id.address2);
        this.city = root.findViewById(R.id.city);
        this.state = root.findViewById(R.id.state);
        this.zip = root.findViewById(R.id.zip);
        this.phone = root.findViewById(R.id.phone);
        this.submitButton = root.findViewById(R.id.submit_button);
        // These four are typed as plain View, so a view of any class under these ids is accepted.
        this.loadingIndicator = root.findViewById(R.id.loading_indicator);
        this.resultsContainer = root.findViewById(R.id.results_container);
        this.clearButton = root.findViewById(R.id.clear_button);
        this.drugStatusView = root.findViewById(R.id.drug_status_view);
    }
}
