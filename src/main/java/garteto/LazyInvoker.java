/*
 * A single ValueProvider whose invoke does one of three tasks chosen by type; first, count and
 * second mean different things in each case. Type 0 builds enum entry descriptors, type 1 calls
 * into Http2Connection, and any other value clears a MutableState flag and passes count to an
 * IndexReceiver.
 */
package garteto;

import androidx.compose.runtime.MutableState;

import java.util.List;

import okhttp3.internal.http2.Http2Connection;

public final class LazyInvoker implements ValueProvider {
  public final int type;
  public final int count;
  public final Object first;
  public final Object second;

  public LazyInvoker(Object first, int count, Object second, int type) {
    this.type = type;
    this.count = count;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    switch (type) {
      case 0: {
        String prefix = (String) this.first;
        EnumDescriptor descriptor = (EnumDescriptor) this.second;
        int count = this.count;
        Descriptor[] entries = new Descriptor[count];
        // One descriptor per enum entry, named "<prefix>.<entry name>"
        for (int i = 0; i < count; i++) {
          // With prefix "Color", names RED and GREEN, and count 2, this yields "Color.RED" and
          // "Color.GREEN". count must not exceed the length of elementNames.
          entries[i] = Descriptors.build(prefix + "." + descriptor.elementNames[i], DescriptorKinds.entryKind, new Descriptor[0]);
        }
        return entries;
      }
      case 1:
        return Http2Connection.c(
            (Http2Connection) this.first,
            this.count,
            (List) this.second);
      default: {
        MutableState flag = (MutableState) this.first;
        IndexReceiver receiver = (IndexReceiver) this.second;
        // The flag is cleared before the receiver runs, so the receiver already sees it as false.
        flag.setValue(Boolean.FALSE);
        receiver.onIndex(this.count);
        return UnitValue.INSTANCE;
      }
    }
  }

  /**
   * This constructor fixes type at 1, so invoke always takes the Http2Connection branch.
   */
  public LazyInvoker(Http2Connection first, int count, List second) {
    type = 1;
    this.first = first;
    this.count = count;
    this.second = second;
  }
}
