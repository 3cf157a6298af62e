/*
 * createFromParcel reads one branch's values from the parcel in a fixed sequence and builds that
 * type's object; newArray returns an array of the same type for the given size. Parcel reads are
 * sequential, so each branch must read values in the order they were written, and a misplaced read
 * shifts every later value. Types 3, 8, 16, 22 and 23 have no branch in either method and throw
 * like any unknown number.
 */
package garteto;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * types of ParcelCreator that no app class reads: AndroidX saved states (fragments, fragment
 * manager, back stack, layout managers, views, activity results and intent sender requests),
 * Material calendar and badge states, Coil's memory cache key, a messenger and Compose's
 * parcelable snapshot states. The app uses the real libraries. Bodies are unchanged.
 *
 * One creator serves many parcelable types. The type field picks both the read branch and the
 * array type, so both switches must keep the same numbering.
 */
public final class ParcelCreatorLibraryCopies implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;

    /**
     * The type is not checked here; an unhandled one fails only when createFromParcel or newArray
     * is called.
     */
    public ParcelCreatorLibraryCopies(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (type) {
            case 0:
                // One int is the whole state.
                IntState intState = new IntState();
                intState.value = in.readInt();
                return intState;
            case 1:
                ObjectChecks.checkParameterNotNull("parcel", in);
                int resultCode = in.readInt();
                // The result code comes first; the intent follows behind an int flag, where 0
                // means no intent.
                Intent intent = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
                return new IntentResult(intent, resultCode);
            case 2:
                CheckedSavedState checkedState = new CheckedSavedState(in);
                // The constructor reads from the parcel first; the checked flag follows as one
                // byte, and any nonzero byte means true.
                checkedState.checked = in.readByte() != 0;
                return checkedState;
            case 4:
                // These two constructors take the parcel and read it themselves.
                return new ParcelableItem(in);
            case 5:
                return new ParcelableLists(in);
            case 6:
                // The five defaults set here (alpha, number, character count, max number, visible)
                // are each overwritten by a read below, so the parcel alone decides them.
                BadgeSavedState badgeState = new BadgeSavedState(0);
                badgeState.alpha = 255;
                badgeState.number = -2;
                badgeState.maxCharacterCount = -2;
                badgeState.maxNumber = -2;
                badgeState.visible = Boolean.TRUE;
                badgeState.badgeResId = in.readInt();
                // readSerializable gives null for a written null, so these boxed fields may end up
                // null.
                badgeState.backgroundColor = (Integer) in.readSerializable();
                badgeState.textColor = (Integer) in.readSerializable();
                badgeState.textAppearanceResId = (Integer) in.readSerializable();
                badgeState.shapeAppearanceResId = (Integer) in.readSerializable();
                badgeState.shapeAppearanceOverlayResId = (Integer) in.readSerializable();
                badgeState.textShapeAppearanceResId = (Integer) in.readSerializable();
                badgeState.textShapeAppearanceOverlayResId = (Integer) in.readSerializable();
                badgeState.alpha = in.readInt();
                badgeState.text = in.readString();
                badgeState.number = in.readInt();
                badgeState.maxCharacterCount = in.readInt();
                badgeState.maxNumber = in.readInt();
                badgeState.contentDescription = in.readString();
                badgeState.contentDescriptionNoNumber = in.readString();
                badgeState.quantityStringsResId = in.readInt();
                badgeState.gravity = (Integer) in.readSerializable();
                badgeState.horizontalPadding = (Integer) in.readSerializable();
                badgeState.verticalPadding = (Integer) in.readSerializable();
                badgeState.horizontalOffset = (Integer) in.readSerializable();
                badgeState.verticalOffset = (Integer) in.readSerializable();
                badgeState.horizontalOffsetWithText = (Integer) in.readSerializable();
                badgeState.verticalOffsetWithText = (Integer) in.readSerializable();
                badgeState.largeFontOffsetAdjustment = (Integer) in.readSerializable();
                badgeState.additionalHorizontalOffset = (Integer) in.readSerializable();
                badgeState.additionalVerticalOffset = (Integer) in.readSerializable();
                badgeState.visible = (Boolean) in.readSerializable();
                badgeState.numberLocale = (Locale) in.readSerializable();
                badgeState.autoAdjustToBounds = (Boolean) in.readSerializable();
                badgeState.fixedEdge = (Integer) in.readSerializable();
                return badgeState;
            case 7:
                // The read order is start, end, openAt, validator, first day, while the
                // constructor takes the validator before openAt.
                CalendarMonth start = (CalendarMonth) in.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth end = (CalendarMonth) in.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth openAt = (CalendarMonth) in.readParcelable(CalendarMonth.class.getClassLoader());
                PointDateValidator validator = (PointDateValidator) in.readParcelable(PointDateValidator.class.getClassLoader());
                int firstDay = in.readInt();
                return new CalendarRange(start, end, validator, openAt, firstDay);
            case 9:
                // The validator is built from a single long.
                return new PointDateValidator(in.readLong());
            case 10:
                return new IntHolder(in.readInt());
            case 11:
                LaunchedEntry launchedEntry = new LaunchedEntry();
                launchedEntry.key = in.readString();
                launchedEntry.code = in.readInt();
                return launchedEntry;
            case 12:
                ManagerState managerState = new ManagerState();
                // These three start out empty but are replaced by reads below; a list written as
                // null reads back as null.
                managerState.primaryKey = null;
                managerState.stateKeys = new ArrayList();
                managerState.stateLists = new ArrayList();
                managerState.activeKeys = in.createStringArrayList();
                managerState.addedKeys = in.createStringArrayList();
                // items, index and the later lists follow in exactly this order, and each typed
                // read uses that item type's CREATOR.
                managerState.items = in.createTypedArray(ParcelableItem.CREATOR);
                managerState.index = in.readInt();
                managerState.primaryKey = in.readString();
                managerState.stateKeys = in.createStringArrayList();
                managerState.stateLists = in.createTypedArrayList(ParcelableLists.CREATOR);
                managerState.launchedEntries = in.createTypedArrayList(LaunchedEntry.CREATOR);
                return managerState;
            case 13:
                return new ParcelSavedState(in);
            case 14:
                ObjectChecks.checkParameterNotNull("inParcel", in);
                // The sender must be present or checkNotNull throws. Java evaluates arguments left
                // to right, so the fill-in intent is read next, then the two ints in order.
                Parcelable parcelable = in.readParcelable(IntentSender.class.getClassLoader());
                ObjectChecks.checkNotNull(parcelable);
                return new SenderRequest((IntentSender) parcelable, (Intent) in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
            case 15:
                PairState pairState = new PairState();
                pairState.first = in.readInt();
                pairState.second = in.readInt();
                // Only exactly 1 means enabled; unlike the byte flag in type 2, a 2 reads as false
                // here.
                pairState.enabled = in.readInt() == 1;
                return pairState;
            case 17:
                ValueSavedState valueState = new ValueSavedState(in);
                // readValue may return null, leaving value empty.
                valueState.value = (Integer) in.readValue(ValueSavedState.class.getClassLoader());
                return valueState;
            case 18:
                String key = in.readString();
                ObjectChecks.checkNotNull(key);
                int size = in.readInt();
                // A negative count makes the LinkedHashMap constructor throw; a count of 0 gives
                // an empty map.
                LinkedHashMap extras = new LinkedHashMap(size);
                for (int i = 0; i < size; i++) {
                    String extraKey = in.readString();
                    // A null key or value fails checkNotNull. A repeated key keeps its last value,
                    // so the map can hold fewer than size entries.
                    ObjectChecks.checkNotNull(extraKey);
                    String extraValue = in.readString();
                    ObjectChecks.checkNotNull(extraValue);
                    extras.put(extraKey, extraValue);
                }
                // The extras keep the order they had in the parcel.
                return new ExtrasKey(key, extras);
            case 19:
                // Arguments are evaluated left to right, so the first int read becomes the first
                // argument of CalendarMonth.of.
                return CalendarMonth.of(in.readInt(), in.readInt());
            case 20:
                WrappedState wrappedState = new WrappedState();
                wrappedState.id = in.readInt();
                // The id comes before the nested state, which is read with WrappedState's class
                // loader.
                wrappedState.nested = (NestedState) in.readParcelable(WrappedState.class.getClassLoader());
                return wrappedState;
            case 21:
                IndexSavedState indexState = new IndexSavedState(in);
                // The constructor reads from the parcel first, then the index follows.
                indexState.index = in.readInt();
                return indexState;
            case 24:
                // ParcelImpl reads its own contents from the parcel.
                return new ParcelImpl(in);
            case 25:
                // Each of these three holds one value of the width read: float, int or long.
                return new ParcelableFloatState(in.readFloat());
            case 26:
                return new ParcelableIntState(in.readInt());
            case 27:
                return new ParcelableLongState(in.readLong());
            default:
                // Types 3, 8, 16, 22, 23 and any number outside 0 to 27 end here.
                throw new IllegalArgumentException("no library copy for type " + type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // This switch must list the same types as createFromParcel and map each to the class that
        // branch returns, so an array built here can hold the objects that branch creates.
        switch (this.type) {
            case 0:
                return new IntState[size];
            case 1:
                return new IntentResult[size];
            case 2:
                return new CheckedSavedState[size];
            case 4:
                return new ParcelableItem[size];
            case 5:
                return new ParcelableLists[size];
            case 6:
                return new BadgeSavedState[size];
            case 7:
                return new CalendarRange[size];
            case 9:
                return new PointDateValidator[size];
            case 10:
                return new IntHolder[size];
            case 11:
                return new LaunchedEntry[size];
            case 12:
                return new ManagerState[size];
            case 13:
                return new ParcelSavedState[size];
            case 14:
                return new SenderRequest[size];
            case 15:
                return new PairState[size];
            case 17:
                return new ValueSavedState[size];
            case 18:
                return new ExtrasKey[size];
            case 19:
                return new CalendarMonth[size];
            case 20:
                return new WrappedState[size];
            case 21:
                return new IndexSavedState[size];
            case 24:
                return new ParcelImpl[size];
            case 25:
                return new ParcelableFloatState[size];
            case 26:
                return new ParcelableIntState[size];
            case 27:
                return new ParcelableLongState[size];
            default:
                // Same message as createFromParcel's default.
                throw new IllegalArgumentException("no library copy for type " + this.type);
        }
    }
}
