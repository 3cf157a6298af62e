/*
 * Launches the platform speech recognizer from an activity or fragment with request code 0, and
 * logs a voice_search event labelled by secondary. onSpeechResult passes the first recognized
 * phrase to the listener held in primary. The constructor's kind picks the setup: kind 4 sets the
 * label to DRUG PRICE CHECK, and every other kind clears flag, primary and secondary.
 */
package garteto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Trace;
import android.os.UserManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixrilix.IxriLix;

import java.util.ArrayList;
import java.util.List;

public final class VoiceSearchManager {

    /**
     * Returns the text before the first space, or an empty string for null. For example, "aspirin
     * 81 mg" gives "aspirin", and " abc" gives an empty first part.
     */
    public static String firstWord(String string) {
        String[] words = null;
        if (string != null) {
            words = new kotlin.text.Regex(" ").split(string, 2).toArray(new String[0]);
        }

        if (words != null && !(words.length == 0)) {
            return words[0];
        }
        return "";
    }

    public void startVoiceSearch(AppActivity appActivity) {
        // The cast requires secondary to be a String or null; outside kind 4 it is null unless set
        // later.
        IxriLix.logEventWithContext(AppContext.getContext(), "voice_search", null, (String) secondary, 2);
        try {
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.PROMPT", " ");

            // With a null activity, the event is still logged but nothing is launched.
            if (appActivity != null) {
                appActivity.startActivityForResult(intent, 0);
            }
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity handles the recognizer intent, so the user gets a
            // toast instead.
            CommonUtils.showToast(1, "Sorry! Your device doesn't support speech input");
        }
    }

    /** Request code of the microphone permission prompt (SearchFragment); chosen here. */
    public static final int REQUEST_CODE_AUDIO_PERMISSION = 101;

    /**
     * startVoiceSearch from a fragment: the fragment starts the recognizer (request code 0), so its
     * onActivityResult gets the result and hands it to onSpeechResult.
     */
    public void start(Fragment fragment) {
        IxriLix.logEventWithContext(AppContext.getContext(), "voice_search", null, (String) secondary, 2);
        try {
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.PROMPT", " ");
            fragment.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast(1, "Sorry! Your device doesn't support speech input");
        }
    }

    // Selects which of the merged behaviours this instance has
    public final int kind;
    // Observer registered (kind 0), registry initializing (kind 2) or start handle (kind 3)
    public boolean flag;

    /** The voice input flag under the name the pharmacy drug search's suggestions callback clears. */
    public void setObserverRegistered(boolean value) { this.flag = value; }
    public boolean getObserverRegistered() { return this.flag; }
    /**
     * Holds the VoiceSearchListener that onSpeechResult casts and calls.
     */
    public Object primary;
    /**
     * Label string logged with each voice_search event.
     */
    public Object secondary;

    public void onSpeechResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled results and missing data.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            // Only the first recognizer result is used; a null list or a null first entry reaches
            // no listener.
            String text = result != null ? result.get(0) : null;
            if (text != null) {
                VoiceSearchListener voiceSearchListener = (VoiceSearchListener) this.primary;
                if (voiceSearchListener != null) {
                    voiceSearchListener.onResult(text);
                }
            }
        }
    }

    public VoiceSearchManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.secondary = "DRUG PRICE CHECK";
                return;
            default:
                this.flag = false;
                this.primary = null;
                this.secondary = null;
                return;
        }
    }
}
