/*
 * Writes a platform info object into an encoder context as four named fields: platform as an int,
 * version and buildVersion as objects, and jailbroken as a boolean. The shared INSTANCE and the
 * keys are created once, when the class loads.
 */
package garteto;

import java.io.IOException;

public final class PlatformInfoEncoder implements ManagedHandle
{
    public static final PlatformInfoEncoder INSTANCE;
    public static final Key PLATFORM;
    public static final Key VERSION;
    public static final Key BUILD_VERSION;
    public static final Key JAILBROKEN;
    
    static {
        INSTANCE = new PlatformInfoEncoder();
        PLATFORM = Key.of("platform");
        VERSION = Key.of("version");
        BUILD_VERSION = Key.of("buildVersion");
        JAILBROKEN = Key.of("jailbroken");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final PlatformInfo platformInfo = (PlatformInfo)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        // The value must be a PlatformInfoData; any other PlatformInfo implementation fails this
        // cast.
        final PlatformInfoData platformInfoData = (PlatformInfoData)platformInfo;
        objectEncoderContext.addInt(PlatformInfoEncoder.PLATFORM, platformInfoData.platform);
        objectEncoderContext.addObject(PlatformInfoEncoder.VERSION, platformInfoData.version);
        objectEncoderContext.addObject(PlatformInfoEncoder.BUILD_VERSION, platformInfoData.buildVersion);
        objectEncoderContext.addBoolean(PlatformInfoEncoder.JAILBROKEN, platformInfoData.jailbroken);
    }
}
