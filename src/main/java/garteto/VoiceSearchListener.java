package garteto;

/** Receives the phrase recognised by a voice search. */
public interface VoiceSearchListener {
    void onResult(String text);
}
