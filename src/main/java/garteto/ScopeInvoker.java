/*
 * Replays a KoinHolder.Content call with arguments captured at construction. invoke takes a
 * ComposerImpl and an Integer, and passes Content the nine captured values, the composer and two
 * trailing ints. It then returns Unit.INSTANCE, so one instance can be invoked repeatedly with the
 * same arguments.
 */
package garteto;


import kotlin.Unit;
public final class ScopeInvoker
  implements SuspendFunction2
{
  public final String $viewModelName;
  public final String $titleLabelText;
  public final boolean $enabled;
  public final String $primaryLabelText;
  public final Supplier $primaryTextClickCallback;
  public final String $secondaryLabelText;
  public final Supplier $secondaryTextClickCallback;
  public final Supplier $thirdTextClickCallback;
  public final long $timeout;
  public final int $withtooltop;
  public final int $primaryActionEnabled;
  
  /**
   * The fields are stored in the order Content receives them.
   */
  public ScopeInvoker(String paramString1, String paramString2, boolean paramBoolean, String paramString3, Supplier paramSupplier1, String paramString4, Supplier paramSupplier2, Supplier paramSupplier3, long paramLong, int paramInt1, int paramInt2)
  {
    this.$viewModelName = paramString1;
    this.$titleLabelText = paramString2;
    this.$enabled = paramBoolean;
    this.$primaryLabelText = paramString3;
    this.$primaryTextClickCallback = paramSupplier1;
    this.$secondaryLabelText = paramString4;
    this.$secondaryTextClickCallback = paramSupplier2;
    this.$thirdTextClickCallback = paramSupplier3;
    this.$timeout = paramLong;
    this.$withtooltop = paramInt1;
    this.$primaryActionEnabled = paramInt2;
  }
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    paramObject1 = (ComposerImpl)paramObject1;
    ((Integer)paramObject2).intValue();
    paramObject2 = this.$viewModelName;
    String str1 = this.$titleLabelText;
    boolean bool = this.$enabled;
    String str2 = this.$primaryLabelText;
    Supplier localSupplier1 = this.$primaryTextClickCallback;
    String str3 = this.$secondaryLabelText;
    Supplier localSupplier2 = this.$secondaryTextClickCallback;
    Supplier localSupplier3 = this.$thirdTextClickCallback;
    long l = this.$timeout;
    // Sets the lowest bit of $withtooltop and runs it through updateChangedFlags. The result is
    // the int passed right after the composer, and $primaryActionEnabled goes last, unchanged.
    int i = RecomposeScopeImplKt.updateChangedFlags(this.$withtooltop | 0x1);
    KoinHolder.Content((String)paramObject2, str1, bool, str2, localSupplier1, str3, localSupplier2, localSupplier3, l, (ComposerImpl)paramObject1, i, this.$primaryActionEnabled);
    return Unit.INSTANCE;
  }
}
