/*
 * Message type with four optional fields whose presence is tracked as bits in zzb: 0x1 first
 * detail, 0x2 second detail, 0x4 enabled and 0x8 label. The object getters fall back to their
 * type's default instance when unset, and the static block registers one shared default instance
 * with the runtime through m.
 */
package garteto;

public final class DrugPriceSettings extends bw7 {

    private static final DrugPriceSettings DEFAULT_INSTANCE;
    private int zzb;
    private boolean zzf;
    private String zzg;
    private ep7 zzd;
    private bp7 zze;


    public DrugPriceSettings() {
        this.zzg = "";
    }

    static {
        m(DrugPriceSettings.class, DEFAULT_INSTANCE = new DrugPriceSettings());
    }

    public static DrugPriceSettings getDefaultInstance() {
        return DrugPriceSettings.DEFAULT_INSTANCE;
    }

    // Dispatches the message runtime's requests by operation number.
    @Override
    public final Object o(final int n) {
        // Cases are numbered from n - 1: n = 1 yields the byte 1, n = 3 an mx7 over the default
        // instance, n = 4 a new empty message, n = 5 an xo7 over the default instance and n = 6
        // the default itself; any other n throws.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return DrugPriceSettings.DEFAULT_INSTANCE;
            }
            case 4: {
                return new xo7(DrugPriceSettings.DEFAULT_INSTANCE);
            }
            case 3: {
                return new DrugPriceSettings();
            }
            case 2: {
                final Object[] objects = { "", "", "", "", "" };
                final DrugPriceSettings defaultInstance = DrugPriceSettings.DEFAULT_INSTANCE;
                return new mx7(defaultInstance, "", objects);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    public final boolean hasFirstDetail() {
        return (this.zzb & 0x1) != 0x0;
    }

    public final ep7 getFirstDetail() {
        final ep7 firstDetail = this.zzd;
        if (firstDetail == null) {
            return ep7.w();
        }
        return firstDetail;
    }

    public final boolean hasSecondDetail() {
        return (this.zzb & 0x2) != 0x0;
    }

    public final bp7 getSecondDetail() {
        final bp7 secondDetail = this.zze;
        if (secondDetail == null) {
            return bp7.y();
        }
        return secondDetail;
    }

    public final boolean hasEnabled() {
        return (this.zzb & 0x4) != 0x0;
    }

    /**
     * Returns the field whatever the 0x4 bit says, so an unset flag reads as false.
     */
    public final boolean getEnabled() {
        return this.zzf;
    }

    public final boolean hasLabel() {
        return (this.zzb & 0x8) != 0x0;
    }

    public final String getLabel() {
        return this.zzg;
    }

    public final void setLabel(final String label) {
        this.zzg = label;
        this.zzb |= 0x8;
    }
}
