/*
 * Serializes a session record into an ObjectEncoderContext as twelve named fields, from generator
 * through generatorType. The Key2 field names are built once when the class loads and are shared
 * by every call. INSTANCE serves as one reusable encoder, since encode keeps no state between
 * calls.
 */
package garteto;

import java.io.IOException;

public final class CrashReportEncoder
  implements ManagedHandle
{
  public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
  public static final Key2 appKey;
  public static final Key2 appQualitySessionIdKey;
  public static final Key2 crashedKey;
  public static final Key2 deviceKey = Key2.of("device");
  public static final Key2 endedAtKey;
  public static final Key2 eventsKey;
  public static final Key2 generatorKey = Key2.of("generator");
  public static final Key2 generatorTypeKey;
  public static final Key2 identifierKey;
  public static final Key2 osKey;
  public static final Key2 startedAtKey;
  public static final Key2 userKey;
  
  static
  {
    identifierKey = Key2.of("identifier");
    appQualitySessionIdKey = Key2.of("appQualitySessionId");
    startedAtKey = Key2.of("startedAt");
    endedAtKey = Key2.of("endedAt");
    crashedKey = Key2.of("crashed");
    appKey = Key2.of("app");
    userKey = Key2.of("user");
    osKey = Key2.of("os");
    eventsKey = Key2.of("events");
    generatorTypeKey = Key2.of("generatorType");
  }
  
  @Override
  public final void encode(Object paramObject1, Object paramObject2)
    throws IOException
  {
    // The second argument must be an ObjectEncoderContext, and the first is read as a
    // SessionRecord.
    paramObject1 = (SourceProvider)paramObject1;
    ObjectEncoderContext localObjectEncoderContext = (ObjectEncoderContext)paramObject2;
    // Fields are added in a fixed order, and each value is handed to the context as it is held.
    localObjectEncoderContext.add(generatorKey, ((SessionRecord)paramObject1).generator);
    // The identifier is written as bytes in Charsets.CHARSET rather than as a string, so a null
    // identifier throws NullPointerException here.
    localObjectEncoderContext.add(identifierKey, ((SessionRecord)paramObject1).identifier.getBytes(Charsets.CHARSET));
    localObjectEncoderContext.add(appQualitySessionIdKey, ((SessionRecord)paramObject1).appQualitySessionId);
    localObjectEncoderContext.add(startedAtKey, ((SessionRecord)paramObject1).startedAt);
    localObjectEncoderContext.add(endedAtKey, ((SessionRecord)paramObject1).endedAt);
    localObjectEncoderContext.add(crashedKey, ((SessionRecord)paramObject1).crashed);
    localObjectEncoderContext.add(appKey, ((SessionRecord)paramObject1).app);
    localObjectEncoderContext.add(userKey, ((SessionRecord)paramObject1).user);
    localObjectEncoderContext.add(osKey, ((SessionRecord)paramObject1).os);
    localObjectEncoderContext.add(deviceKey, ((SessionRecord)paramObject1).device);
    localObjectEncoderContext.add(eventsKey, ((SessionRecord)paramObject1).events);
    localObjectEncoderContext.add(generatorTypeKey, ((SessionRecord)paramObject1).generatorType);
  }
}
