/*
 * Packs the arguments for one of three composable calls into a two-argument function: variant 0
 * renders ElapsedTimeSourceView and variant 1 TextContentView, both with the stored modifier and
 * long, and variant 2 renders clickable text whose style starts with the long. The five-argument
 * constructor takes the variant as given, the three-argument one fixes it at 2.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2<Object, Object, Object> {
    public final int variant;
    public final Object target;
    public final Object argument;
    public final long longValue;

    public ContentLambda2(Object target, j94 modifier, long longValue, int changed, int variant)  {
        this.variant = variant;
        this.target = target;
        this.argument = modifier;
        this.longValue = longValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)  {
        switch (this.variant) {
            case 0: {
                ElapsedTimeSource source = (ElapsedTimeSource) this.target;
                j94 modifier = (j94) this.argument;
                q41 composer = (q41) obj;
                // Variants 0 and 1 use only the first argument and ignore obj2.
                ElapsedTimeSourceViewKt.ElapsedTimeSourceView(source, modifier, this.longValue, composer, hm7.J(1));
                break;
            }
            case 1: {
                TextContent content = (TextContent) this.target;
                j94 modifier = (j94) this.argument;
                q41 composer = (q41) obj;
                TextContentViewKt.TextContentView(content, modifier, this.longValue, composer, hm7.J(3121));
                break;
            }
            default: {
                ou2 onClick = (ou2) this.target;
                String text = (String) this.argument;
                q41 composer = (q41) obj;
                int changed = (Integer) obj2;
                // obj2 carries an int whose low two bits feed this check; for example changed = 2
                // passes 0 and false, and a false result leads to composer.Q() instead.
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    long fontSize = vw2.D(14);
                    to2 fontFamily = ro2.a;
                    qp2 fontWeight = qp2.v;
                    // The stored long is the first style argument, the value the three-argument
                    // constructor names color.
                    uo6 textStyle = new uo6(this.longValue, fontSize, fontWeight, null, fontFamily, 0L, 0, 0L, 16777176);
                    j94 paddedModifier = androidx.compose.foundation.layout.b.h(g94.q, 8, 0.0F, 2);
                    // A new CallbackLambda wrapping onClick is built and handed to g0 only when
                    // composer.f(onClick) is true or K() returned h41.a; otherwise the value from
                    // K() is reused.
                    boolean onClickChanged = composer.f(onClick);
                    Object remembered = composer.K();
                    if (onClickChanged || remembered == h41.a) {
                        remembered = new CallbackLambda(onClick, 9);
                        composer.g0(remembered);
                    }
                    yn6.b(text, androidx.compose.foundation.a.c(paddedModifier, null, (ou2) remembered, 15), 0L, 0L, 0L,
                            new gk6(6), 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 130044);
                } else {
                    composer.Q();
                }
                // Variant 2 returns here; the other variants break and return the same Unit below.
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ContentLambda2(String text, long color, ou2 onClick)  {
        this.variant = 2;
        this.longValue = color;
        this.target = onClick;
        this.argument = text;
    }
}
