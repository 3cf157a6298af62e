package garteto;

/** A day circle of the specific-day field (BoundView) as FrequencyFieldListener names it: it clears each day's check. */
public interface DayToggleBinding {
    void setChecked(Boolean checked);
}
