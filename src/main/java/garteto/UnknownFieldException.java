/*
 * Exception for an element index or field name that a serializer does not recognise; the int form
 * builds its message from the index.
 */
package garteto;

public class UnknownFieldException extends ArgumentException {
    public UnknownFieldException(int i) {
        super(ConcatenationKt.concat(i, "An unknown field for index "));
    }

    public UnknownFieldException(String str) {
        super(str);
    }
}
