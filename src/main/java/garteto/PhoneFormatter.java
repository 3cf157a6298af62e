package garteto;

/** The app's phone number formatting: a 10-digit US number as "(xxx) xxx-xxxx"; null gives "". */
public final class PhoneFormatter {
    public static final PhoneFormatter INSTANCE = new PhoneFormatter();

    private PhoneFormatter() {
    }

    public static String format(String phone) {
        return CommonUtils.INSTANCE.formatPhoneNumber(phone);
    }
}
