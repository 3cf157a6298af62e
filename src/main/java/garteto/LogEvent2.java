/*
 * An event record with final fields: a timestamp, a type, application and device parts, and
 * optional log and rollouts parts. Equality, hashing and printing are value-based. toBuilder
 * returns a LogEventBuilder filled from every field, so a changed event is made by editing that
 * builder.
 */
package garteto;

public final class LogEvent2 extends EventBase
{
    public final long timestamp;
    public final String type;
    public final EventApplication app;
    public final EventDevice device;
    public final EventLog log;
    public final EventRollouts rollouts;
    
    public LogEvent2(final long timestamp, final String type, final EventApplication app, final EventDevice device, final EventLog log, final EventRollouts rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }
    
    public final LogEventBuilder toBuilder() {
        final LogEventBuilder builder = new LogEventBuilder();
        builder.timestamp = this.timestamp;
        builder.type = this.type;
        builder.app = this.app;
        builder.device = this.device;
        builder.log = this.log;
        builder.rollouts = this.rollouts;
        builder.setFlags = 1;
        return builder;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogEvent2) {
            final LogEvent2 logEvent2 = (LogEvent2) o;
            final EventRollouts rollouts = logEvent2.rollouts;
            final EventLog log = logEvent2.log;
            // type, app and device are dereferenced without null checks, so they must be non-null.
            // log and rollouts may be null, and two nulls match.
            if (this.timestamp == logEvent2.timestamp && this.type.equals(logEvent2.type) && this.app.equals(logEvent2.app) && this.device.equals(logEvent2.device)) {
                final EventLog log2 = this.log;
                if (log2 == null ? log == null : log2.equals(log)) {
                    final EventRollouts rollouts2 = this.rollouts;
                    if (rollouts2 == null ? rollouts == null : rollouts2.equals(rollouts)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final long timestamp = this.timestamp;
        // The timestamp folds its high and low halves the way Long.hashCode does. Each field is
        // then mixed with the 1000003 multiplier, which 0xF4243 also equals.
        final int n = ((((int)(timestamp ^ timestamp >>> 32) ^ 0xF4243) * 1000003 ^ this.type.hashCode()) * 1000003 ^ this.app.hashCode()) * 1000003 ^ this.device.hashCode();
        final EventLog log = this.log;
        // A null log or null rollouts contributes 0.
        final int n2 = (n * 1000003 ^ (log == null ? 0 : log.hashCode())) * 1000003;
        final EventRollouts rollouts = this.rollouts;
        return n2 ^ (rollouts != null ? rollouts.hashCode() : 0);
    }
    
    @Override
    public final String toString() {
        // Prints as Event{...} rather than under this class's name.
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}
