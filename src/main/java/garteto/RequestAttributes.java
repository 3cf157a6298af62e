package garteto;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serving many roles. kind picks the role, and target holds the object each method casts
 * to. The only kind the tree creates is 10 (RegisterPhoneFragment's phone input listener); the other
 * kinds moved unchanged into RequestAttributesUncreated and RequestAttributesLibraryCopies.
 */
public final class RequestAttributes implements OtpCodeListener {
    public final int kind;
    public Object target;

    public RequestAttributes(int i) {
        this.kind = i;
    }

    public RequestAttributes(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    // The text-change form (an input's textChangeListener): the new text is the changed field's key.
    @Override
    public final void onTextChanged(String text) {
        onFieldChanged(text);
    }

    public final void onFieldChanged(String key) {
        switch (kind) {
            case 10:
                RegisterPhoneFragment fragment = (RegisterPhoneFragment) target;
                // The "mobile" key clears and disables the phone input. Any other key re-enables
                // it.
                if (StringUtils2.equals(key, "mobile", true)) {
                    fragment.requireBinding().phoneInput.setText("");
                }
                View editText = fragment.requireBinding().phoneInput.getEditText();
                if (editText != null) {
                    editText.setEnabled(!StringUtils2.equals(key, "mobile", true));
                }
                break;
            default:
                TempPwdChangeActivity activity = (TempPwdChangeActivity) target;
                IxriLixTextInputEditText currentPassword = ((BaseActivityBinding) activity.getBinding()).currentPassword;
                NullChecks.checkExpression("currentPassword", currentPassword);
                NullChecks.checkNotNull(key);
                activity.onPasswordFieldChanged(currentPassword, key);
                break;
        }
    }
}
