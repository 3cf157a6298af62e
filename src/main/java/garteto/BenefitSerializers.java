/*
 * Returns the serializer instance kept in rg3.a.
 */
package garteto;

public final class BenefitSerializers {

    public final cj3 serializer() {
        return rg3.a;
    }
}
