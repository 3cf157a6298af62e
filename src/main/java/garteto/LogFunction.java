/*
 * Script function named log that forwards messages to the console handler's logEvent. With one
 * argument the message goes out at level 3; with more, the first argument is read as a number and
 * mapped to a level, the second is the message, and up to three further arguments become extra
 * strings. Every path returns ScriptValue.NONE.
 */
package garteto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ScriptFunction {
    public final LogTarget console;
    /**
     * appendNewline and stripped are passed unchanged to every logEvent call.
     */
    public final boolean appendNewline;
    public final boolean stripped;

    public LogFunction(LogTarget console, boolean appendNewline, boolean stripped) {
        super("log");
        this.console = console;
        this.appendNewline = appendNewline;
        this.stripped = stripped;
    }

    @Override
    public final ScriptValue evaluate(ScriptContext context, List<ScriptValue> args) {
        // The argument count is checked against 1 before args.get(0) is read.
        ScriptArgs.requireAtLeast(1, "log", args);
        if (args.size() == 1) {
            InsetsBounds resolver = (InsetsBounds) context.evaluator;
            ScriptValue arg = args.get(0);
            String message = resolver.evaluate(context, arg).asString();
            List<String> emptyExtras = Collections.emptyList();
            ((CallbackAdapter) this.console.handler).logEvent(
                    3,
                    message,
                    emptyExtras,
                    this.appendNewline,
                    this.stripped
            );
            return ScriptValue.NONE;
        }

        InsetsBounds resolver = (InsetsBounds) context.evaluator;
        ScriptValue messageArg = args.get(0);
        ScriptValue messageValue = resolver.evaluate(context, messageArg);

        int logLevel;
        // Script numbers 2, 3, 5 and 6 map to levels 4, 1, 5 and 2; 4 and anything else fall back
        // to 3, the same level the one-argument form uses.
        switch (ScriptArgs.toInt(messageValue.asNumber())) {
            case 2:
                logLevel = 4;
                break;
            case 3:
                logLevel = 1;
                break;
            case 4:
            default:
                logLevel = 3;
                break;
            case 5:
                logLevel = 5;
                break;
            case 6:
                logLevel = 2;
                break;
        }

        InsetsBounds formatter = (InsetsBounds) context.evaluator;
        ScriptValue templateArg = args.get(1);
        String template = formatter.evaluate(context, templateArg).asString();

        if (args.size() == 2) {
            List<String> emptyExtras = Collections.emptyList();
            ((CallbackAdapter) this.console.handler).logEvent(
                    logLevel,
                    template,
                    emptyExtras,
                    this.appendNewline,
                    this.stripped
            );
            return ScriptValue.NONE;
        }

        ArrayList<String> extras = new ArrayList<>();
        // The loop stops before index 5, so only the third to fifth arguments are kept: log(6,
        // "m", a, b, c, d) logs at level 2 with extras a, b, c and never evaluates d.
        for (int i = 2; i < Math.min(args.size(), 5); i++) {
            String extra = formatter.evaluate(context, args.get(i)).asString();
            extras.add(extra);
        }

        ((CallbackAdapter) this.console.handler).logEvent(
                logLevel,
                template,
                extras,
                this.appendNewline,
                this.stripped
        );
        return ScriptValue.NONE;
    }
}
