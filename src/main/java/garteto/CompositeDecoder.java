/*
 * Element-wise decoding contract. Each typed read returns the element at index i of the structure
 * that the descriptor argument describes, decodeElementIndex gives the next index to read, and
 * endStructure finishes the structure. Byte, char, short, float and inline reads take an
 * InlineDescriptor, while the rest take a PharmacyInfo2.
 */
package garteto;

public interface CompositeDecoder {

  void endStructure(PharmacyInfo2 pharmacyInfo2);

  boolean decodeBooleanElement(PharmacyInfo2 pharmacyInfo2, int i);

  byte decodeByteElement(InlineDescriptor inlineDescriptor, int i);

  char decodeCharElement(InlineDescriptor inlineDescriptor, int i);

  double decodeDoubleElement(PharmacyInfo2 pharmacyInfo2, int i);

  int decodeElementIndex(PharmacyInfo2 pharmacyInfo2);

  Decoder decodeInlineElement(InlineDescriptor inlineDescriptor, int i);

  int decodeIntElement(PharmacyInfo2 pharmacyInfo2, int i);

  long decodeLongElement(PharmacyInfo2 pharmacyInfo2, int i);

  /**
   * The nullable variant may return null, and the non-nullable one below may not.
   */
  Object decodeNullableSerializableElement(
      PharmacyInfo2 pharmacyInfo2, int i, KSerializer sSerializable, Object obj);

  Object decodeSerializableElement(
      PharmacyInfo2 pharmacyInfo2, int i, KSerializer kSerializer, Object obj);

  short decodeShortElement(InlineDescriptor inlineDescriptor, int i);

  String decodeStringElement(PharmacyInfo2 pharmacyInfo2, int i);

  ShadowHost getDescriptor();

  float decodeFloatElement(InlineDescriptor inlineDescriptor, int i);
}
