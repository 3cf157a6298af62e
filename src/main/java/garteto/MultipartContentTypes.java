/*
 * Builds the multipart content types once, when the class loads, and exposes the form-data type as
 * FORM_DATA_TYPE.
 */
package garteto;

public abstract class MultipartContentTypes {
    public static final x91 FORM_DATA_TYPE;

    static {
        ec2 parameters;
        // parameters is assigned inside the first call and reused by every later call.
        new x91("multipart", "*", parameters = ec2.q);
        new x91("multipart", "mixed", parameters);
        new x91("multipart", "alternative", parameters);
        new x91("multipart", "related", parameters);
        FORM_DATA_TYPE = new x91("multipart", "form-data", parameters);
        new x91("multipart", "signed", parameters);
        new x91("multipart", "encrypted", parameters);
        new x91("multipart", "byteranges", parameters);
    }
}
