/*
 * AndroidViewModel that keeps its constructor dependencies in fields and exposes a nullable phone
 * state through a read-only StateFlow. getPhoneNumber builds the help-center number for display.
 * It reads the configured value from pharmacyConfig's data source, falls back to a string resource
 * when that value is missing or empty, and formats the result with CommonUtils.formatPhoneNumber.
 */
package garteto;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;

import com.ixrilix.cpp.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PhoneNumberViewModel extends AndroidViewModel
{
    public MutableLiveData settingsStore;
    public final Application application;
    public final Dispatcher dispatcher;
    public final StateHolder2 pharmacyConfig;
    public final Sentinel appState;
    public final MutableStateFlow phoneState;
    public final StateFlow phoneFlow;

    public PhoneNumberViewModel(final Application application, final Dispatcher dispatcher, final StateHolder2 pharmacyConfig, final Sentinel appState) {
        super(application);
        this.application = application;
        this.dispatcher = dispatcher;
        this.pharmacyConfig = pharmacyConfig;
        this.appState = appState;
        // phoneState starts at null, and phoneFlow is its read-only view from asStateFlow, so
        // holders of phoneFlow can collect it but not set it.
        this.phoneState = StateFlowKt.MutableStateFlow(null);
        this.phoneFlow = FlowKt.asStateFlow(this.phoneState);
    }

    public final String getPhoneNumber() {
        String s;
        // The stored value is cast to String, and null becomes "", so both null and empty reach
        // the resource fallback. Example: a stored "5551234567" goes as is to
        // CommonUtils.formatPhoneNumber.
        if ((s = (String)((SettingsRepository)this.pharmacyConfig).getDataSource().values.get(PreferenceKeys.HELP_CENTER_PHONE)) == null) {
            s = "";
        }
        String s2;
        if (s.length() > 0) {
            s2 = s;
        }
        else {
            s2 = null;
        }
        if (s2 == null) {
            s = this.application.getApplicationContext().getString(R.string.call_877_391_1099);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        return CommonUtils.formatPhoneNumber(s);
    }
}
