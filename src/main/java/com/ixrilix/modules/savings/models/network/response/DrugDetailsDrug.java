/*
 * Holds one drug-details record of 25 nullable fields and converts it to and from any
 * kotlinx.serialization format. Decoding runs through $serializer.deserialize, which reads
 * elements by index in whatever order the input supplies and records each seen index as a bit in
 * an int mask. It then passes the values and the mask to the marker constructor, so absent fields
 * end up null. Encoding runs through $serializer.serialize into write$Self$network_prod, which
 * writes fields in index order 0 to 24 and skips null ones unless the encoder asks for defaults.
 * The descriptor, childSerializers, the decode switch and the encode calls all share this index
 * order, so all four must change together.
 */
package com.ixrilix.modules.savings.models.network.response;

import androidx.annotation.Keep;

import java.util.ArrayList;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public final class DrugDetailsDrug {

	/**
	 * Callers get the single $serializer instance through Companion.serializer().
	 */
	public static final Companion Companion = new Companion();
	/**
	 * Indexed by element position 0 to 24, with only slots 1 and 24 filled. The decode and encode
	 * paths call getValue on exactly those two slots, so a null slot must never be read.
	 */
	private static final Lazy[] childSerializers;

	/**
	 * Every field is a nullable box. Null means the value was absent on decode, and it causes the
	 * field to be skipped on encode unless the encoder requests defaults.
	 */
	private Double planCost;
	/**
	 * The list is held by reference: the constructor and setter store the caller's ArrayList and
	 * the getter returns it, so a change made through either side shows on the other.
	 */
	private ArrayList<BenefitTierInfoDrug> benefitTierInfo;
	private String formularyStatus;
	private String responseStatus;
	private String rxType;
	private String ndcCode;
	private String brandName;
	private String strengthDescription;
	private String dosageForm;
	private String longDosageForm;
	private String brandGenericIndicator;
	private String rxClassCode;
	private String deaScheduleCode;
	/**
	 * A boxed Long, paired with LongSerializer at index 13 in the descriptor order, the decode
	 * switch and the encode path.
	 */
	private Long pharmacyNpi;
	private String pharmacyName;
	private String pharmacyServiceType;
	private Double quantityDispensed;
	/**
	 * daysSupply (index 17) and ranking (index 22) are boxed Integer and pair with IntSerializer
	 * in every serializer path.
	 */
	private Integer daysSupply;
	private Double cost;
	private Double costPerDay;
	private Double costPerDaySavings;
	private Double costPerDaySavingsPercent;
	private Integer ranking;
	private String prescriptionStatus;
	/**
	 * Index 24 is the last element, and its mask bit 0x1000000 is the highest of the 25 bits.
	 */
	private ArrayList<CoverageAlertDrug> coverageAlert;

	static {
		// only the two list fields need their own element serializers, created lazily
		LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
		// The array length is 25 to line up with the descriptor; slot 1 is benefitTierInfo and
		// slot 24 is coverageAlert. In PUBLICATION mode, concurrent first calls may each run the
		// factory, but only one resulting serializer is kept and returned to all of them.
		childSerializers = new Lazy[]{null, LazyKt.lazy(mode, DrugDetailsDrug::getBenefitTierInfoSerializer), null, null,
				null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
				null, null, LazyKt.lazy(mode, DrugDetailsDrug::getCoverageAlertSerializer)};
	}

	/**
	 * The one serializer for DrugDetailsDrug. As a GeneratedSerializer it supplies the descriptor,
	 * the per-element serializers and the decode and encode routines.
	 */
	@Serializable
	public static final class $serializer implements GeneratedSerializer {
		/**
		 * A shared instance with no per-call state, also returned by Companion.serializer.
		 */
		public static final $serializer INSTANCE = new $serializer();
		/**
		 * Built once in the static block below and shared by every call; it fixes each element's
		 * name and index.
		 */
		private static final SerialDescriptor descriptor;

		static {
			// 25 is the element count. It must equal the number of addElement calls below and the
			// length of both serializer arrays.
			PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.savings.models.network.response.DrugDetailsDrug", INSTANCE, 25);
			// The second argument, true, marks each element optional, so the input may leave out
			// any field. Indices follow call order, starting with planCost at 0.
			pluginGeneratedSerialDescriptor.addElement("planCost", true);
			pluginGeneratedSerialDescriptor.addElement("benefitTierInfo", true);
			pluginGeneratedSerialDescriptor.addElement("formularyStatus", true);
			pluginGeneratedSerialDescriptor.addElement("responseStatus", true);
			pluginGeneratedSerialDescriptor.addElement("rxType", true);
			pluginGeneratedSerialDescriptor.addElement("ndcCode", true);
			pluginGeneratedSerialDescriptor.addElement("brandName", true);
			pluginGeneratedSerialDescriptor.addElement("strengthDescription", true);
			pluginGeneratedSerialDescriptor.addElement("dosageForm", true);
			pluginGeneratedSerialDescriptor.addElement("longDosageForm", true);
			pluginGeneratedSerialDescriptor.addElement("brandGenericIndicator", true);
			pluginGeneratedSerialDescriptor.addElement("rxClassCode", true);
			pluginGeneratedSerialDescriptor.addElement("deaScheduleCode", true);
			pluginGeneratedSerialDescriptor.addElement("pharmacyNpi", true);
			pluginGeneratedSerialDescriptor.addElement("pharmacyName", true);
			pluginGeneratedSerialDescriptor.addElement("pharmacyServiceType", true);
			pluginGeneratedSerialDescriptor.addElement("quantityDispensed", true);
			pluginGeneratedSerialDescriptor.addElement("daysSupply", true);
			pluginGeneratedSerialDescriptor.addElement("cost", true);
			pluginGeneratedSerialDescriptor.addElement("costPerDay", true);
			pluginGeneratedSerialDescriptor.addElement("costPerDaySavings", true);
			pluginGeneratedSerialDescriptor.addElement("costPerDaySavingsPercent", true);
			pluginGeneratedSerialDescriptor.addElement("ranking", true);
			pluginGeneratedSerialDescriptor.addElement("prescriptionStatus", true);
			pluginGeneratedSerialDescriptor.addElement("coverageAlert", true);
			descriptor = pluginGeneratedSerialDescriptor;
		}

		/**
		 * Returns serializers in descriptor index order, where entry i reads and writes field i.
		 * Reordering the fields without reordering this array would decode values into the wrong
		 * types.
		 */
		@Override
		public final KSerializer[] childSerializers() {
			// Reading heLazy[1] and heLazy[24] below creates the two list serializers on first
			// use.
			Lazy[] heLazy = DrugDetailsDrug.childSerializers;
			DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			IntSerializer intSerializer = IntSerializer.INSTANCE;
			// pharmacyNpi uses LongSerializer; daysSupply and ranking use IntSerializer, so their values
			// must fit in a signed 32-bit int (-2147483648 to 2147483647). The other numeric fields
			// decode as Double.
			return new KSerializer[]{BuiltinSerializersKt.getNullable(doubleSerializer),
					BuiltinSerializersKt.getNullable((KSerializer) heLazy[1].getValue()),
					BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
					BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
					BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
					BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
					BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
					BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
					BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
					BuiltinSerializersKt.getNullable(doubleSerializer), BuiltinSerializersKt.getNullable(intSerializer),
					BuiltinSerializersKt.getNullable(doubleSerializer), BuiltinSerializersKt.getNullable(doubleSerializer),
					BuiltinSerializersKt.getNullable(doubleSerializer), BuiltinSerializersKt.getNullable(doubleSerializer),
					BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
					BuiltinSerializersKt.getNullable((KSerializer) heLazy[24].getValue())};
		}

		/**
		 * Returns the same descriptor object on every call; formats use it to map element names to
		 * indices.
		 */
		@Override
		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}

		/**
		 * Reads one object. The loop asks the decoder for the next element index, decodes that
		 * element with its serializer, and repeats until the decoder reports the end.
		 */
		@Override
		public final Object deserialize(Decoder decoder) {
			SerialDescriptor serialDescriptor = descriptor;
			// Each beginStructure must be paired with the endStructure call after the loop.
			CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
			// Bit i of n is set when element i is decoded. For example, input carrying only
			// planCost and ranking yields n = 0x1 | 0x400000 = 0x400001.
			int n = 0;

			// Locals are typed Object and start null, so a field never seen stays null; each is
			// cast to its field type only when the object is constructed.
			Object planCost = null;
			Object benefitTierInfo = null;
			Object formularyStatus = null;
			Object responseStatus = null;
			Object rxType = null;
			Object ndcCode = null;
			Object brandName = null;
			Object strengthDescription = null;
			Object dosageForm = null;
			Object longDosageForm = null;
			Object brandGenericIndicator = null;
			Object rxClassCode = null;
			Object deaScheduleCode = null;
			Object pharmacyNpi = null;
			Object pharmacyName = null;
			Object pharmacyServiceType = null;
			Object quantityDispensed = null;
			Object daysSupply = null;
			Object cost = null;
			Object costPerDay = null;
			Object costPerDaySavings = null;
			Object costPerDaySavingsPercent = null;
			Object ranking = null;
			Object prescriptionStatus = null;
			Object coverageAlert = null;

			// Only the end marker sets this flag; the default branch leaves the loop by throwing
			// instead.
			boolean canBreak = false;

			while (!canBreak) {
				// The decoder chooses the order, so fields may arrive in any order. -1 is the
				// library's end-of-structure value.
				final int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
				switch (decodeElementIndex) {
					// End of this object: leave the loop and close the structure.
					case -1: {
						canBreak = true;
						break;
					}
					case 0: {
						// The earlier local value is passed as the previous value, and whatever
						// the decoder returns replaces the local. If an element repeats, the local
						// holds what the later decode returned.
						planCost = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, DoubleSerializer.INSTANCE, planCost);
						n |= 0x1;
						break;
					}
					case 1: {
						// Uses the same lazy list serializer as childSerializers slot 1 and
						// decodes either a whole ArrayList of BenefitTierInfoDrug or null.
						benefitTierInfo = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) DrugDetailsDrug.childSerializers[1].getValue(), benefitTierInfo);
						n |= 0x2;
						break;
					}
					case 2: {
						formularyStatus = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, formularyStatus);
						n |= 0x4;
						break;
					}
					case 3: {
						responseStatus = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, responseStatus);
						n |= 0x8;
						break;
					}
					case 4: {
						rxType = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, rxType);
						n |= 0x10;
						break;
					}
					case 5: {
						ndcCode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, ndcCode);
						n |= 0x20;
						break;
					}
					case 6: {
						brandName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, brandName);
						n |= 0x40;
						break;
					}
					case 7: {
						strengthDescription = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, strengthDescription);
						n |= 0x80;
						break;
					}
					case 8: {
						dosageForm = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, dosageForm);
						n |= 0x100;
						break;
					}
					case 9: {
						longDosageForm = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, longDosageForm);
						n |= 0x200;
						break;
					}
					case 10: {
						brandGenericIndicator = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, brandGenericIndicator);
						n |= 0x400;
						break;
					}
					case 11: {
						rxClassCode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, rxClassCode);
						n |= 0x800;
						break;
					}
					case 12: {
						deaScheduleCode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, deaScheduleCode);
						n |= 0x1000;
						break;
					}
					case 13: {
						// Read with LongSerializer, so the input value must fit a signed 64-bit
						// long.
						pharmacyNpi = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, LongSerializer.INSTANCE, pharmacyNpi);
						n |= 0x2000;
						break;
					}
					case 14: {
						pharmacyName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, pharmacyName);
						n |= 0x4000;
						break;
					}
					case 15: {
						pharmacyServiceType = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, StringSerializer.INSTANCE, pharmacyServiceType);
						n |= 0x8000;
						break;
					}
					case 16: {
						quantityDispensed = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, DoubleSerializer.INSTANCE, quantityDispensed);
						n |= 0x10000;
						break;
					}
					case 17: {
						// Bit 0x20000 is 1 shifted left by 17, matching this index; every case
						// sets bit 1 << index.
						daysSupply = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 17, IntSerializer.INSTANCE, daysSupply);
						n |= 0x20000;
						break;
					}
					case 18: {
						cost = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 18, DoubleSerializer.INSTANCE, cost);
						n |= 0x40000;
						break;
					}
					case 19: {
						costPerDay = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 19, DoubleSerializer.INSTANCE, costPerDay);
						n |= 0x80000;
						break;
					}
					case 20: {
						costPerDaySavings = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 20, DoubleSerializer.INSTANCE, costPerDaySavings);
						n |= 0x100000;
						break;
					}
					case 21: {
						costPerDaySavingsPercent = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 21, DoubleSerializer.INSTANCE, costPerDaySavingsPercent);
						n |= 0x200000;
						break;
					}
					case 22: {
						ranking = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 22, IntSerializer.INSTANCE, ranking);
						n |= 0x400000;
						break;
					}
					case 23: {
						prescriptionStatus = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 23, StringSerializer.INSTANCE, prescriptionStatus);
						n |= 0x800000;
						break;
					}
					case 24: {
						// Index 24 sets the top bit 0x1000000 (1 << 24). If all 25 elements are
						// seen, n ends as 0x1FFFFFF.
						coverageAlert = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 24, (KSerializer) DrugDetailsDrug.childSerializers[24].getValue(), coverageAlert);
						n |= 0x1000000;
						break;
					}
					// Any index outside 0 to 24 aborts the decode with UnknownFieldException.
					// Neither endStructure nor the constructor is reached.
					default: {
						throw new UnknownFieldException(decodeElementIndex);
					}
				}
			}
			// Runs only after the end marker, closing what beginStructure opened.
			compositeDecoder.endStructure(serialDescriptor);

			// Passing n tells the constructor which fields were seen. The trailing null fills the
			// SerializationConstructorMarker parameter, which selects that constructor overload.
			final DrugDetailsDrug drugDetailsDrug = new DrugDetailsDrug(n, (Double) planCost, (ArrayList) benefitTierInfo, (String) formularyStatus, (String) responseStatus, (String) rxType, (String) ndcCode, (String) brandName, (String) strengthDescription, (String) dosageForm, (String) longDosageForm, (String) brandGenericIndicator, (String) rxClassCode, (String) deaScheduleCode, (Long) pharmacyNpi, (String) pharmacyName, (String) pharmacyServiceType, (Double) quantityDispensed, (Integer) daysSupply, (Double) cost, (Double) costPerDay, (Double) costPerDaySavings, (Double) costPerDaySavingsPercent, (Integer) ranking, (String) prescriptionStatus, (ArrayList) coverageAlert, null);

			return drugDetailsDrug;
		}

		/**
		 * Writes one object: it opens a structure, hands every field to write$Self$network_prod,
		 * then closes the structure.
		 */
		@Override
		public final void serialize(Encoder encoder, Object o) {
			// The cast throws ClassCastException for any other type. For null, the first field
			// read inside write$Self$network_prod throws NullPointerException.
			DrugDetailsDrug drugDetailsDrug = (DrugDetailsDrug) o;
			SerialDescriptor serialDescriptor = descriptor;
			CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
			DrugDetailsDrug.write$Self$network_prod(drugDetailsDrug, compositeEncoder, serialDescriptor);
			compositeEncoder.endStructure(serialDescriptor);
		}
	}

	/**
	 * Static holder for the serializer accessor; the class keeps one instance in its Companion
	 * field.
	 */
	public static final class Companion {

		/**
		 * Returns the same $serializer.INSTANCE on every call, ready to pass to a format's encode
		 * or decode functions.
		 */
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}

	}

	/**
	 * Full constructor taking all 25 values in descriptor order. Arguments are stored as given
	 * without checks, and the two lists are kept by reference.
	 */
	public DrugDetailsDrug(Double d, ArrayList<BenefitTierInfoDrug> arrayList, String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, Long n, String s12, String s13, Double d2, Integer n2, Double d3, Double d4, Double d5, Double d6, Integer n3, String s14, ArrayList<CoverageAlertDrug> arrayList2) {
		this.planCost = d;
		this.benefitTierInfo = arrayList;
		this.formularyStatus = s;
		this.responseStatus = s2;
		this.rxType = s3;
		this.ndcCode = s4;
		this.brandName = s5;
		this.strengthDescription = s6;
		this.dosageForm = s7;
		this.longDosageForm = s8;
		this.brandGenericIndicator = s9;
		this.rxClassCode = s10;
		this.deaScheduleCode = s11;
		this.pharmacyNpi = n;
		this.pharmacyName = s12;
		this.pharmacyServiceType = s13;
		this.quantityDispensed = d2;
		this.daysSupply = n2;
		this.cost = d3;
		this.costPerDay = d4;
		this.costPerDaySavings = d5;
		this.costPerDaySavingsPercent = d6;
		this.ranking = n3;
		this.prescriptionStatus = s14;
		this.coverageAlert = arrayList2;
	}

	/**
	 * No-argument constructor that yields an object with every field null.
	 */
	public DrugDetailsDrug() {
		// 33554431 is 0x1FFFFFF, that is 2^25 - 1, so all 25 mask bits are set and each argument
		// is replaced by null. The explicit nulls passed before it are never used.
		this((Double) null, (ArrayList) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Long) null, (String) null, (String) null, (Double) null, (Integer) null, (Double) null, (Double) null, (Double) null, (Double) null, (Integer) null, (String) null, (ArrayList) null, 33554431, (DefaultConstructorMarker) null);
	}

	// each set bit in mask replaces the matching argument with its default (null)
	public DrugDetailsDrug(Double d, ArrayList arrayList, String s, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, Long n, String s12, String s13, Double d2, Integer n2, Double d3, Double d4, Double d5, Double d6, Integer n3, String s14, ArrayList arrayList2, int mask, DefaultConstructorMarker marker) {
		// Bit k guards argument k. For example, mask 0x2000 alone nulls only pharmacyNpi (argument
		// 13) and keeps every other argument as passed; mask 0 keeps all of them.
		this((mask & 1) != 0 ? null : d, (mask & 2) != 0 ? null : arrayList, (mask & 4) != 0 ? null : s, (mask & 8) != 0 ? null : s2,
				(mask & 0x10) != 0 ? null : s3, (mask & 0x20) != 0 ? null : s4, (mask & 0x40) != 0 ? null : s5,
				(mask & 0x80) != 0 ? null : s6, (mask & 0x100) != 0 ? null : s7, (mask & 0x200) != 0 ? null : s8,
				(mask & 0x400) != 0 ? null : s9, (mask & 0x800) != 0 ? null : s10, (mask & 0x1000) != 0 ? null : s11,
				(mask & 0x2000) != 0 ? null : n, (mask & 0x4000) != 0 ? null : s12, (mask & 0x8000) != 0 ? null : s13,
				(mask & 0x10000) != 0 ? null : d2, (mask & 0x20000) != 0 ? null : n2, (mask & 0x40000) != 0 ? null : d3,
				(mask & 0x80000) != 0 ? null : d4, (mask & 0x100000) != 0 ? null : d5, (mask & 0x200000) != 0 ? null : d6,
				(mask & 0x400000) != 0 ? null : n3, (mask & 0x800000) != 0 ? null : s14,
				(mask & 0x1000000) != 0 ? null : arrayList2);
	}

	/**
	 * Writes each field in index order. A field is written when it is non-null, or when the
	 * encoder's shouldEncodeElementDefault returns true for that index, in which case a null goes
	 * out as an explicit null element.
	 */
	public static final void write$Self$network_prod(DrugDetailsDrug ddd, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
		// Only slots 1 and 24 are read below, for the two lists.
		Lazy[] heLazy = DrugDetailsDrug.childSerializers;
		// Example: with planCost 12.5 the element is always written. With planCost null it is
		// written only if the encoder asks for defaults; otherwise it is omitted, and a decoder
		// reading the output leaves the field null.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || ddd.planCost != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, DoubleSerializer.INSTANCE, ddd.planCost);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || ddd.benefitTierInfo != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) heLazy[1].getValue(), ddd.benefitTierInfo);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || ddd.formularyStatus != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, ddd.formularyStatus);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || ddd.responseStatus != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, ddd.responseStatus);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || ddd.rxType != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, ddd.rxType);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || ddd.ndcCode != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, ddd.ndcCode);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || ddd.brandName != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, ddd.brandName);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || ddd.strengthDescription != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, ddd.strengthDescription);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || ddd.dosageForm != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, ddd.dosageForm);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || ddd.longDosageForm != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, ddd.longDosageForm);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || ddd.brandGenericIndicator != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, ddd.brandGenericIndicator);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || ddd.rxClassCode != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, ddd.rxClassCode);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || ddd.deaScheduleCode != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, ddd.deaScheduleCode);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || ddd.pharmacyNpi != null) {
			// LongSerializer here matches the Long field type and the deserializer's choice for
			// index 13. Changing the field type means changing both places.
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 13, LongSerializer.INSTANCE, ddd.pharmacyNpi);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || ddd.pharmacyName != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, ddd.pharmacyName);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || ddd.pharmacyServiceType != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 15, StringSerializer.INSTANCE, ddd.pharmacyServiceType);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 16) || ddd.quantityDispensed != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 16, DoubleSerializer.INSTANCE, ddd.quantityDispensed);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 17) || ddd.daysSupply != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 17, IntSerializer.INSTANCE, ddd.daysSupply);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 18) || ddd.cost != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 18, DoubleSerializer.INSTANCE, ddd.cost);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 19) || ddd.costPerDay != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 19, DoubleSerializer.INSTANCE, ddd.costPerDay);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 20) || ddd.costPerDaySavings != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 20, DoubleSerializer.INSTANCE, ddd.costPerDaySavings);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 21) || ddd.costPerDaySavingsPercent != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 21, DoubleSerializer.INSTANCE, ddd.costPerDaySavingsPercent);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 22) || ddd.ranking != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 22, IntSerializer.INSTANCE, ddd.ranking);
		}
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 23) || ddd.prescriptionStatus != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 23, StringSerializer.INSTANCE, ddd.prescriptionStatus);
		}
		// The last element; after it, serialize closes the structure.
		if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 24) || ddd.coverageAlert != null) {
			compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 24, (KSerializer) heLazy[24].getValue(), ddd.coverageAlert);
		}
	}

	/**
	 * Accessors do no checking and each reads or replaces its field directly. Setting a field to
	 * null means it is omitted on the next encode unless the encoder requests defaults.
	 */
	public final Double getPlanCost() {
		return this.planCost;
	}

	public final void setPlanCost(Double d) {
		this.planCost = d;
	}

	/**
	 * Returns the stored list itself, not a copy. Edits made through it change this object and
	 * what the next encode writes.
	 */
	public final ArrayList<BenefitTierInfoDrug> getBenefitTierInfo() {
		return this.benefitTierInfo;
	}

	/**
	 * Keeps the passed list by reference; null clears the field.
	 */
	public final void setBenefitTierInfo(ArrayList<BenefitTierInfoDrug> arrayList) {
		this.benefitTierInfo = arrayList;
	}

	public final String getFormularyStatus() {
		return this.formularyStatus;
	}

	public final void setFormularyStatus(String s) {
		this.formularyStatus = s;
	}

	public final String getResponseStatus() {
		return this.responseStatus;
	}

	public final void setResponseStatus(String s) {
		this.responseStatus = s;
	}

	public final String getRxType() {
		return this.rxType;
	}

	public final void setRxType(String s) {
		this.rxType = s;
	}

	public final String getNdcCode() {
		return this.ndcCode;
	}

	public final void setNdcCode(String s) {
		this.ndcCode = s;
	}

	public final String getBrandName() {
		return this.brandName;
	}

	public final void setBrandName(String s) {
		this.brandName = s;
	}

	public final String getStrengthDescription() {
		return this.strengthDescription;
	}

	public final void setStrengthDescription(String s) {
		this.strengthDescription = s;
	}

	public final String getDosageForm() {
		return this.dosageForm;
	}

	public final void setDosageForm(String s) {
		this.dosageForm = s;
	}

	public final String getLongDosageForm() {
		return this.longDosageForm;
	}

	public final void setLongDosageForm(String s) {
		this.longDosageForm = s;
	}

	public final String getBrandGenericIndicator() {
		return this.brandGenericIndicator;
	}

	public final void setBrandGenericIndicator(String s) {
		this.brandGenericIndicator = s;
	}

	public final String getRxClassCode() {
		return this.rxClassCode;
	}

	public final void setRxClassCode(String s) {
		this.rxClassCode = s;
	}

	public final String getDeaScheduleCode() {
		return this.deaScheduleCode;
	}

	public final void setDeaScheduleCode(String s) {
		this.deaScheduleCode = s;
	}

	public final Long getPharmacyNpi() {
		return this.pharmacyNpi;
	}

	public final void setPharmacyNpi(Long n) {
		this.pharmacyNpi = n;
	}

	public final String getPharmacyName() {
		return this.pharmacyName;
	}

	public final void setPharmacyName(String s) {
		this.pharmacyName = s;
	}

	public final String getPharmacyServiceType() {
		return this.pharmacyServiceType;
	}

	public final void setPharmacyServiceType(String s) {
		this.pharmacyServiceType = s;
	}

	public final Double getQuantityDispensed() {
		return this.quantityDispensed;
	}

	public final void setQuantityDispensed(Double d) {
		this.quantityDispensed = d;
	}

	/**
	 * The boxed Integer may be null, so a caller unboxing it to int gets a NullPointerException
	 * when the field was absent.
	 */
	public final Integer getDaysSupply() {
		return this.daysSupply;
	}

	public final void setDaysSupply(Integer n) {
		this.daysSupply = n;
	}

	public final Double getCost() {
		return this.cost;
	}

	public final void setCost(Double d) {
		this.cost = d;
	}

	public final Double getCostPerDay() {
		return this.costPerDay;
	}

	public final void setCostPerDay(Double d) {
		this.costPerDay = d;
	}

	public final Double getCostPerDaySavings() {
		return this.costPerDaySavings;
	}

	public final void setCostPerDaySavings(Double d) {
		this.costPerDaySavings = d;
	}

	public final Double getCostPerDaySavingsPercent() {
		return this.costPerDaySavingsPercent;
	}

	public final void setCostPerDaySavingsPercent(Double d) {
		this.costPerDaySavingsPercent = d;
	}

	public final Integer getRanking() {
		return this.ranking;
	}

	public final void setRanking(Integer n) {
		this.ranking = n;
	}

	public final String getPrescriptionStatus() {
		return this.prescriptionStatus;
	}

	public final void setPrescriptionStatus(String s) {
		this.prescriptionStatus = s;
	}

	/**
	 * Returns the stored list itself, with the same sharing as getBenefitTierInfo.
	 */
	public final ArrayList<CoverageAlertDrug> getCoverageAlert() {
		return this.coverageAlert;
	}

	/**
	 * Keeps the passed list by reference; null clears the field.
	 */
	public final void setCoverageAlert(ArrayList<CoverageAlertDrug> arrayList) {
		this.coverageAlert = arrayList;
	}

	// used by the deserializer: fields whose bit is not set in seen were absent and stay null
	public DrugDetailsDrug(int seen, Double planCost, ArrayList benefitTierInfo, String formularyStatus, String responseStatus, String rxType, String ndcCode, String brandName, String strengthDescription, String dosageForm, String longDosageForm, String brandGenericIndicator, String rxClassCode, String deaScheduleCode, Long pharmacyNpi, String pharmacyName, String pharmacyServiceType, Double quantityDispensed, Integer daysSupply, Double cost, Double costPerDay, Double costPerDaySavings, Double costPerDaySavingsPercent, Integer ranking, String prescriptionStatus, ArrayList coverageAlert, SerializationConstructorMarker marker) {
		// Each field takes its argument only if its bit in seen is set. Since the deserializer's
		// locals start null, an unset bit and a null argument give the same result.
		super();
		// Bit values grow by powers of two: 1 for planCost, 2 for benefitTierInfo, and so on up to
		// 16777216 (2^24) for coverageAlert.
		if ((seen & 1) == 0) {
			this.planCost = null;
		} else {
			this.planCost = planCost;
		}
		if ((seen & 2) == 0) {
			this.benefitTierInfo = null;
		} else {
			this.benefitTierInfo = benefitTierInfo;
		}
		if ((seen & 4) == 0) {
			this.formularyStatus = null;
		} else {
			this.formularyStatus = formularyStatus;
		}
		if ((seen & 8) == 0) {
			this.responseStatus = null;
		} else {
			this.responseStatus = responseStatus;
		}
		if ((seen & 16) == 0) {
			this.rxType = null;
		} else {
			this.rxType = rxType;
		}
		if ((seen & 32) == 0) {
			this.ndcCode = null;
		} else {
			this.ndcCode = ndcCode;
		}
		if ((seen & 64) == 0) {
			this.brandName = null;
		} else {
			this.brandName = brandName;
		}
		if ((seen & 128) == 0) {
			this.strengthDescription = null;
		} else {
			this.strengthDescription = strengthDescription;
		}
		if ((seen & 256) == 0) {
			this.dosageForm = null;
		} else {
			this.dosageForm = dosageForm;
		}
		if ((seen & 512) == 0) {
			this.longDosageForm = null;
		} else {
			this.longDosageForm = longDosageForm;
		}
		if ((seen & 1024) == 0) {
			this.brandGenericIndicator = null;
		} else {
			this.brandGenericIndicator = brandGenericIndicator;
		}
		if ((seen & 2048) == 0) {
			this.rxClassCode = null;
		} else {
			this.rxClassCode = rxClassCode;
		}
		if ((seen & 4096) == 0) {
			this.deaScheduleCode = null;
		} else {
			this.deaScheduleCode = deaScheduleCode;
		}
		if ((seen & 8192) == 0) {
			this.pharmacyNpi = null;
		} else {
			this.pharmacyNpi = pharmacyNpi;
		}
		if ((seen & 16384) == 0) {
			this.pharmacyName = null;
		} else {
			this.pharmacyName = pharmacyName;
		}
		if ((seen & 32768) == 0) {
			this.pharmacyServiceType = null;
		} else {
			this.pharmacyServiceType = pharmacyServiceType;
		}
		if ((seen & 65536) == 0) {
			this.quantityDispensed = null;
		} else {
			this.quantityDispensed = quantityDispensed;
		}
		if ((seen & 131072) == 0) {
			this.daysSupply = null;
		} else {
			this.daysSupply = daysSupply;
		}
		if ((seen & 262144) == 0) {
			this.cost = null;
		} else {
			this.cost = cost;
		}
		if ((seen & 524288) == 0) {
			this.costPerDay = null;
		} else {
			this.costPerDay = costPerDay;
		}
		if ((seen & 1048576) == 0) {
			this.costPerDaySavings = null;
		} else {
			this.costPerDaySavings = costPerDaySavings;
		}
		if ((seen & 2097152) == 0) {
			this.costPerDaySavingsPercent = null;
		} else {
			this.costPerDaySavingsPercent = costPerDaySavingsPercent;
		}
		if ((seen & 4194304) == 0) {
			this.ranking = null;
		} else {
			this.ranking = ranking;
		}
		if ((seen & 8388608) == 0) {
			this.prescriptionStatus = null;
		} else {
			this.prescriptionStatus = prescriptionStatus;
		}
		// 16777216 equals 0x1000000, the same bit the deserializer sets for index 24.
		if ((seen & 16777216) == 0) {
			this.coverageAlert = null;
		} else {
			this.coverageAlert = coverageAlert;
		}
	}

	/**
	 * Builds a fresh ArrayListSerializer over BenefitTierInfoDrug's serializer on every call.
	 * childSerializers keeps a single one through its Lazy.
	 */
	private static final KSerializer _childSerializers$_anonymous_() {
		return new ArrayListSerializer(BenefitTierInfoDrug.Companion.serializer());
	}

	/**
	 * Builds a fresh ArrayListSerializer over CoverageAlertDrug's serializer on every call; only
	 * the Lazy in slot 24 caches one.
	 */
	private static final KSerializer _childSerializers$_anonymous_$0() {
		return new ArrayListSerializer(CoverageAlertDrug.Companion.serializer());
	}

	/**
	 * The static initializer uses this as the factory for slot 1. Calling it directly returns a
	 * new serializer rather than the cached one.
	 */
	public static KSerializer getBenefitTierInfoSerializer() {
		return _childSerializers$_anonymous_();
	}

	/**
	 * The factory for slot 24; direct calls also return a new instance each time.
	 */
	public static KSerializer getCoverageAlertSerializer() {
		return _childSerializers$_anonymous_$0();
	}
}
