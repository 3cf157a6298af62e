/*
 * Click handler for the dependent-settings request dialog: type 0 handles confirm and any other
 * type handles cancel. Each branch first dismisses the dialog and tracks an event. Confirm parses
 * the date field with the pattern MM/dd/yyyy in the default locale. If that fails, it retries with
 * the pattern from the MM_dd_yyyy string resource, and it reformats the date with the yyyy_mm_dd
 * resource pattern in US locale. It then upper-cases first name, last name and email and launches
 * a RequestCoroutine with them on the request view model's scope. Nothing is launched when the
 * view model is null or when both date parses fail.
 */
package garteto;

import android.content.Context;
import android.content.DialogInterface;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class RequestAccessDialogListener implements DialogInterface.OnClickListener {
   public final int type;
   public final RequestAccessActivity activity;

   public RequestAccessDialogListener(RequestAccessActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
      case 0:
         which = RequestAccessActivity.DEFAULT_SELECTION;
         Intrinsics.checkNotNullParameter(dialog, "dialog");
         dialog.dismiss();
         // Tracking runs before parsing, so a confirm is recorded even when no request is launched
         // later.
         this.activity.trackEvent("confirm", null, "DEPENDENT SETTINGS");
         // The application context is used here only to read the pattern strings.
         Context context = this.activity.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");

         SimpleDateFormat format;
         Date date;
         try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing: month 13 becomes January of the following year.
            format = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String dateText = ((RequestAccessBinding)this.activity.getRootBinding()).dateInput.getText();
            // A null date text throws at this point, and only a ParseException leads to the
            // fallback, so any other exception leaves onClick.
            Intrinsics.checkNotNull(dateText);
            date = format.parse(dateText);
            // The US locale makes the output text independent of the device locale.
            format = new SimpleDateFormat(context.getString(R.string.yyyy_mm_dd), Locale.US);
            Intrinsics.checkNotNull(date);
            String formattedDate = format.format(date);
            RequestViewModel state = this.activity.getRequestState();
            // With no view model the handler returns after the dismiss and tracking, without
            // sending a request.
            if (state == null) {
               return;
            }

            // Names are upper-cased with the default locale and email with the root locale. A null
            // field stays null and is passed on as null.
            String firstName = ((RequestAccessBinding)this.activity.getRootBinding()).firstNameInput.getText();
            if (firstName != null) {
               Locale locale = Locale.getDefault();
               Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
               firstName = firstName.toUpperCase(locale);
               Intrinsics.checkNotNullExpressionValue(firstName, "toUpperCase(...)");
            } else {
               firstName = null;
            }

            String lastName = ((RequestAccessBinding)this.activity.getRootBinding()).lastNameInput.getText();
            if (lastName != null) {
               Locale locale = Locale.getDefault();
               Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
               lastName = lastName.toUpperCase(locale);
               Intrinsics.checkNotNullExpressionValue(lastName, "toUpperCase(...)");
            } else {
               lastName = null;
            }

            String email = ((RequestAccessBinding)this.activity.getRootBinding()).emailInput.getText();
            if (email != null) {
               email = email.toUpperCase(Locale.ROOT);
               Intrinsics.checkNotNullExpressionValue(email, "toUpperCase(...)");
            } else {
               email = null;
            }

            // The coroutine receives first name, last name, the reformatted date and email, in
            // that order.
            CoroutineLauncher.launch(ViewModelScope.scopeOf(state), null, null, new RequestCoroutine(state, firstName, lastName, formattedDate, email, null), 3);
         } catch (ParseException e) {
            // retry with the localized input date format
            try {
               // This branch repeats the confirm path with resource patterns. Here input uses the
               // default locale and output uses US locale.
               format = new SimpleDateFormat(context.getString(R.string.MM_dd_yyyy), Locale.getDefault());
               String dateText = ((RequestAccessBinding)this.activity.getRootBinding()).dateInput.getText();
               Intrinsics.checkNotNull(dateText);
               // The same date text is parsed again, this time with the resource pattern in the
               // default locale.
               date = format.parse(dateText);
               format = new SimpleDateFormat(context.getString(R.string.yyyy_mm_dd), Locale.US);
               Intrinsics.checkNotNull(date);
               String formattedDate = format.format(date);
               RequestViewModel state = this.activity.getRequestState();
               if (state == null) {
                  return;
               }

               String firstName = ((RequestAccessBinding)this.activity.getRootBinding()).firstNameInput.getText();
               if (firstName != null) {
                  Locale locale = Locale.getDefault();
                  Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                  firstName = firstName.toUpperCase(locale);
                  Intrinsics.checkNotNullExpressionValue(firstName, "toUpperCase(...)");
               } else {
                  firstName = null;
               }

               String lastName = ((RequestAccessBinding)this.activity.getRootBinding()).lastNameInput.getText();
               if (lastName != null) {
                  Locale locale = Locale.getDefault();
                  Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                  lastName = lastName.toUpperCase(locale);
                  Intrinsics.checkNotNullExpressionValue(lastName, "toUpperCase(...)");
               } else {
                  lastName = null;
               }

               String email = ((RequestAccessBinding)this.activity.getRootBinding()).emailInput.getText();
               if (email != null) {
                  email = email.toUpperCase(Locale.ROOT);
                  Intrinsics.checkNotNullExpressionValue(email, "toUpperCase(...)");
               } else {
                  email = null;
               }

               CoroutineLauncher.launch(ViewModelScope.scopeOf(state), null, null, new RequestCoroutine(state, firstName, lastName, formattedDate, email, null), 3);
            } catch (ParseException e1) {
               // A second parse failure ends the handler quietly, and no request is launched.
               return;
            }
         }
         break;
      default:
         // Cancel only dismisses the dialog and records a "cancel" event under the same category
         // as confirm.
         which = RequestAccessActivity.DEFAULT_SELECTION;
         Intrinsics.checkNotNullParameter(dialog, "dialog");
         dialog.dismiss();
         BaseActivity.trackEvent(this.activity, "cancel", null, "DEPENDENT SETTINGS", 2);
      }

   }
}
