package garteto;

public final class StringOrIntSerializer implements cj3 {
    public static final StringOrIntSerializer INSTANCE = new StringOrIntSerializer();
    public static final f26 descriptor;

    static {
        d26[] emptyDescriptors = new d26[0];
        if (je6.b1("StringOrInt")) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        uw0 builder = new uw0("StringOrInt");
        descriptor = new f26("StringOrInt", ue6.j, builder.b.size(), gx.n0(emptyDescriptors), builder);
    }

    /**
     * IntDayOfWeek is written as a number and StringDayOfWeek as a string. A null value in either
     * calls encoder.f(), and any other subtype throws w01.
     */
    @Override
    public final void a(pc2 encoder, Object obj) {
        DayOfWeek value = (DayOfWeek) obj;
        if (value instanceof IntDayOfWeek) {
            Integer num = ((IntDayOfWeek) value).value;
            if (num == null) {
                encoder.f();
                return;
            } else {
                encoder.s(num.intValue());
                return;
            }
        }
        if (value instanceof StringDayOfWeek) {
            String text = ((StringDayOfWeek) value).value;
            if (text == null) {
                encoder.f();
                return;
            } else {
                encoder.D(text);
                return;
            }
        }
        throw new w01(false);
    }

    @Override
    public final Object c(tm1 decoder) {
        gh3 jsonElement = ((ch3) decoder).t();
        if (!(jsonElement instanceof ci3)) {
            throw new j26("Invalid JSON for StringOrInt: " + jsonElement);
        }
        ci3 p = (ci3) jsonElement;
        if (p.c()) {
            String content = null;
            if (!(p instanceof vh3)) {
                content = p.b();
            }
            return new StringDayOfWeek(content);
        }
        return new IntDayOfWeek(hh3.d(p));
    }

    @Override
    public final d26 d() {
        return descriptor;
    }
}
