/*
 * Holds nine immutable fields describing a device and gives them value semantics. equals and
 * hashCode read the same nine fields, so two instances that compare equal also hash equal, and
 * toString prints them all in declaration order.
 */
package garteto;

/**
 * Value holder describing a device.
 */
public final class DeviceInfo2 extends DeviceInfo {

    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public DeviceInfo2(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceInfo) {
            DeviceInfo2 that = (DeviceInfo2) o;
            return this.arch == that.arch
                    && this.model.equals(that.model)
                    && this.cores == that.cores
                    && this.ram == that.ram
                    && this.diskSpace == that.diskSpace
                    && this.simulator == that.simulator
                    && this.state == that.state
                    && this.manufacturer.equals(that.manufacturer)
                    && this.modelClass.equals(that.modelClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then xoring, so the order of
        // fields changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= arch;
        h$ *= 1000003;
        h$ ^= model.hashCode();
        h$ *= 1000003;
        h$ ^= cores;
        h$ *= 1000003;
        // The compound xor narrows to int after combining, which matches folding the long's high
        // and low halves as Long.hashCode does.
        h$ ^= (ram >>> 32) ^ ram;
        h$ *= 1000003;
        h$ ^= (diskSpace >>> 32) ^ diskSpace;
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h$ ^= simulator ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= state;
        h$ *= 1000003;
        h$ ^= manufacturer.hashCode();
        h$ *= 1000003;
        h$ ^= modelClass.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        // Null string fields print as "null" here, since concatenation does not call equals or
        // hashCode.
        return "Device{"
                + "arch=" + arch + ", "
                + "model=" + model + ", "
                + "cores=" + cores + ", "
                + "ram=" + ram + ", "
                + "diskSpace=" + diskSpace + ", "
                + "simulator=" + simulator + ", "
                + "state=" + state + ", "
                + "manufacturer=" + manufacturer + ", "
                + "modelClass=" + modelClass
                + "}";
    }

}
