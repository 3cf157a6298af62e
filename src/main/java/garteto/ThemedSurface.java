/*
 * Supplies theme values to composable content. ThemedSurfaceDefault checks which of its arguments
 * changed, takes the shape set from the passed value or from g56.a, reads the current value of
 * providedStyle and passes everything to ThemedSurfaceContent. ThemedSurfaceContent checks its
 * five arguments the same way and, when work is needed, provides six values to the content built
 * from tl0: content color, style, indication, shapes, a tinted color pair and typography.
 */
package garteto;

public abstract class ThemedSurface {
  public static final yc6 providedStyle;
  
  static {
    LazyKt.lazy(new ha3(25));
    ha3 localFactory = new ha3(26);
    providedStyle = new yc6(localFactory);
  }
  
  public static final void ThemedSurfaceDefault(nz0 paramContentColorSpec, f56 paramShapeSet, fw6 paramTypographySpec, x21 paramAnimationSpec, q41 paramComposerImpl, int paramInt) {
    paramComposerImpl.X(-449719819);
    int dirty = paramInt;
    // Each argument owns a group of bits in paramInt; when its two checked bits are zero the
    // argument is checked here, and 4 or 2 is recorded for the first argument, 256 or 128 for the
    // third, and so on.
    if ((paramInt & 0x6) == 0) {
      boolean bool = paramComposerImpl.f(paramContentColorSpec);
      dirty |= bool ? 4 : 2;
    } 
    // The shape set is never checked; its group is marked 0x10 and cleared again once shapes are
    // resolved.
    if ((paramInt & 0x30) == 0)
      dirty |= 0x10; 
    if ((paramInt & 0x180) == 0) {
      boolean bool = paramComposerImpl.f(paramTypographySpec);
      dirty |= bool ? 256 : 128;
    } 
    if ((paramInt & 0xC00) == 0) {
      boolean bool = paramComposerImpl.h(paramAnimationSpec);
      dirty |= bool ? 2048 : 1024;
    } 
    f56 shapes;
    // 0x493 is 0x2 + 0x10 + 0x80 + 0x400 = 1170, the second value of each group, so the comparison
    // is false only when every argument recorded that value.
    if (paramComposerImpl.N(dirty & 0x1, (dirty & 0x493) != 1170)) {
      paramComposerImpl.S();
      if ((paramInt & 0x1) != 0 && !paramComposerImpl.x()) {
        paramComposerImpl.Q();
        shapes = paramShapeSet;
      } else {
        shapes = (f56)paramComposerImpl.j(g56.a);
      } 
      dirty &= ~0x70;
      paramComposerImpl.q();
      ea4 marker2 = (ea4)paramComposerImpl.j(providedStyle);
      // Shifting by 3 moves typography from 0x380 to 0x1C00 and the animation spec from 0x1C00 to
      // 0xE000, Content's fourth and fifth groups; for example 256 becomes 2048. The marker and
      // shape groups stay 0, so Content checks those itself.
      int i = dirty << 3;
      ThemedSurfaceContent(paramContentColorSpec, marker2, shapes, paramTypographySpec, paramAnimationSpec, paramComposerImpl, dirty & 0xE | i & 0x1C00 | 0xE000 & i);
    } else {
      paramComposerImpl.Q();
      shapes = paramShapeSet;
    } 
    ii5 scopeUpdate = paramComposerImpl.r();
    if (scopeUpdate != null)
      scopeUpdate.d = new wc(paramContentColorSpec, shapes, paramTypographySpec, paramAnimationSpec, paramInt, 3); 
  }
  
  public static final void ThemedSurfaceContent(nz0 paramContentColorSpec, ea4 paramMarker2, f56 paramShapeSet, fw6 paramTypographySpec, x21 paramAnimationSpec, q41 paramComposerImpl, int paramInt) {
    paramComposerImpl.X(904511636);
    int dirty = paramInt;
    if ((paramInt & 0x6) == 0) {
      boolean bool = paramComposerImpl.f(paramContentColorSpec);
      dirty |= bool ? 4 : 2;
    } 
    if ((paramInt & 0x30) == 0) {
      boolean bool = paramComposerImpl.f(paramMarker2);
      dirty |= bool ? 32 : 16;
    } 
    if ((paramInt & 0x180) == 0) {
      boolean bool = paramComposerImpl.f(paramShapeSet);
      dirty |= bool ? 256 : 128;
    } 
    if ((paramInt & 0xC00) == 0) {
      boolean bool = paramComposerImpl.f(paramTypographySpec);
      dirty |= bool ? 2048 : 1024;
    } 
    if ((paramInt & 0x6000) == 0) {
      boolean bool = paramComposerImpl.h(paramAnimationSpec);
      dirty |= bool ? 16384 : 8192;
    } 
    // 0x2493 adds Content's fifth group: 1170 + 0x2000 = 9362.
    if (paramComposerImpl.N(dirty & 0x1, (dirty & 0x2493) != 9362)) {
      paramComposerImpl.S();
      if ((paramInt & 0x1) != 0 && !paramComposerImpl.x())
        paramComposerImpl.Q(); 
      paramComposerImpl.q();
      qr5 indication = or5.a(0.0F, 7, false);
      long color = paramContentColorSpec.a;
      boolean changed = paramComposerImpl.e(color);
      Object remembered = paramComposerImpl.K();
      // Remembered per color: the color paired with a 0.4 alpha copy of it
      if (changed || remembered == h41.a) {
        remembered = new po6(color, iz0.b(0.4F, color));
        paramComposerImpl.g0(remembered);
      } 
      po6 tintedColors = (po6)remembered;
      ee1.b(new ys[] { pz0.a.a(paramContentColorSpec), providedStyle.a(paramMarker2), androidx.compose.foundation.c.a.a(indication), g56.a.a(paramShapeSet), qo6.a.a(tintedColors), jw6.a.a(paramTypographySpec) }, bl7.l0(-1750539308, new tl0(5, paramTypographySpec, paramAnimationSpec), paramComposerImpl), paramComposerImpl, 56);
    } else {
      paramComposerImpl.Q();
    } 
    ii5 scopeUpdate = paramComposerImpl.r();
    // As in ThemedSurfaceDefault, fa1 keeps all five arguments and the original paramInt.
    if (scopeUpdate != null)
      scopeUpdate.d = new fa1(paramContentColorSpec, paramMarker2, paramShapeSet, paramTypographySpec, paramAnimationSpec, paramInt, 1); 
  }
}
