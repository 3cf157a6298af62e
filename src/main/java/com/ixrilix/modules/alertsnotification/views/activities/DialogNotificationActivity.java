/*
 * Shows a NotificationData from the "notification" extra as a full-window dialog. The message is
 * built from the body and, when there is a url, a clickable url label. initViews binds the
 * notification to the layout, turns "<br />" markers in the body into newlines, combines body and
 * label, and spans the label with a LinkClickSpan. Back, close and the action button all end in
 * dismissDialog. That method launches a LaunchedTask in the lifecycle scope and finishes the
 * activity. The action button first navigates by the notification's CTA name.
 */
package com.ixrilix.modules.alertsnotification.views.activities;

import android.text.method.LinkMovementMethod;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;

import garteto.AlertNotificationBinding;
import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CoroutineLauncher;
import garteto.DialogLazyProvider;
import garteto.DialogNotificationBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.LaunchedTask;
import garteto.LinkClickSpan;
import garteto.NoOpUpdater;
import garteto.StringFormatter;
import garteto.StringUtils2;

public final class DialogNotificationActivity extends BaseActivity {
	public NotificationData notification;

   public DialogNotificationActivity() {
      LazyKt.lazy(LazyThreadSafetyMode.NONE, new DialogLazyProvider(this, 1));
   }

   @Override
   public final void onEarlySetup() {
      // -1 is MATCH_PARENT, so the window fills the screen both ways.
      this.getWindow().setLayout(-1, -1);
   }

   @Override
   public final int getLayoutResId() {
      return R.layout.activity_dialog_notification;
   }

   @Override
   public final String getToolbarTitle() {
      // No toolbar title for this dialog-style screen.
      return null;
   }

	@Override
   public final void initViews() {
      NotificationData notificationData = null;
      Bundle extras = this.getIntent().getExtras();
	   
      if (extras != null) {
         // Without extras the notification stays null. The code below guards each use, so an empty
         // dialog is shown instead of a crash.
         notificationData = (NotificationData)extras.getParcelable("notification");
      }

      this.notification = notificationData;
      AlertNotificationBinding binding = (AlertNotificationBinding)this.getRootBinding();
      binding.notification = this.notification;
      // Sets a dirty bit under the binding's lock before notifying and rebinding, so the newly
      // assigned notification is picked up on the next rebind.
      synchronized (binding) {
         binding.mDirtyFlags |= 1L;
      }
      binding.notifyPropertyChanged(77);
      binding.requestRebind();

      String message = null;
      NotificationData bodySource = this.notification;
      if (bodySource != null)
      {
         message = bodySource.getBody();
         if (message != null)
            message = StringUtils2.replace(message, "<br />", "\n");
      }

      CharSequence text;
      String urlLabel;
      label51: 
      {
         // A missing notification or url label falls back to "", so the combined text still
         // builds.
         NotificationData labelSource = this.notification;
         if (labelSource != null) 
         {
            text = labelSource.getUrlLabel();
            if (text != null)
            {
	            urlLabel = notification.getUrlLabel();
               break label51;
            }
         }

         urlLabel = "";
      }

      String combinedString = StringFormatter.join(message, " ", urlLabel);
      SpannableString spannableString = new SpannableString(combinedString);
      LinkClickSpan clickableURLSpan = new LinkClickSpan(2, this);
      
      NotificationData urlSource = this.notification;
      // The span is only added when a url exists, so a label without a url shows as plain text.
      if ((urlSource != null ? urlSource.getUrl() : null) != null) 
      {
	      NotificationData spanSource = this.notification;
         if (spanSource != null) 
         {
            // Span offsets come from the body re-run through the same replacement: "Hi<br />there"
            // becomes "Hi\nthere" (9 chars), so the span starts at 10. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            String body = spanSource.getBody();
            if (body != null) 
            {
               // the link covers the url label that follows the message and its separating space
               spannableString.setSpan(clickableURLSpan, StringUtils2.replace(body, "<br />", "\n").length() + 1, combinedString.length(), 33);
            }
         }
      }

      ((DialogNotificationBinding)this.getRootBinding()).messageView.setText(spannableString);
      TextView messageView = ((DialogNotificationBinding)this.getRootBinding()).messageView;
      // LinkMovementMethod is needed for touches on the text to reach the clickable span.
      messageView.setMovementMethod(LinkMovementMethod.getInstance());
   }

	@Override
   public final void initData() 
	{
   }

	public final void dismissDialog() {
      // A new lazy is built on each call and passed unresolved to the launched task.
      Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DialogLazyProvider(this, 0));
      // The task is launched before finish(), in the activity's lifecycle scope.
      CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new LaunchedTask(this, lazyValue, null), 3);
      this.finish();
   }

	@Override
   public final void onBackPressed() {
      this.dismissDialog();
   }

   public final void onButtonClicked(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Creates and stores the shared NoOpUpdater the first time it is needed, then reuses it.
      NoOpUpdater utils = NoOpUpdater.utils;
      if (utils == null) {
         utils = new NoOpUpdater(5);
         NoOpUpdater.utils = utils;
      }

      NotificationData current = this.notification;
      String actionName = current != null ? current.getCtaName() : null;
      // The CTA name may be null when no notification was passed; it is passed to navigate as is.
      NoOpUpdater.navigate(this, actionName, null, null);
      this.dismissDialog();
   }

   public final void onCloseClicked(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.dismissDialog();
   }
}
