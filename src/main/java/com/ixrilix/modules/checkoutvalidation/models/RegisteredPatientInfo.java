/*
 * Read-only model of a registered-patient lookup response. It holds a top-level status and a data
 * block, which carries the patient list, the registration state, and a lookup status with a code,
 * a message and a narrow-search flag. Nothing in these classes assigns their private fields, so a
 * reflective deserializer must fill them, and @Keep stops shrinking from removing or renaming
 * them. The nested types are inner rather than static, so code that creates one with new needs an
 * enclosing instance.
 */
package com.ixrilix.modules.checkoutvalidation.models;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.Status;

import java.util.ArrayList;

@Keep
public final class RegisteredPatientInfo {

    /**
     * Stays null when the response carries no data block, so callers should check getData() before
     * reading patients.
     */
    private Data data;

    private Status status;

    public final Data getData() {
        return this.data;
    }

    public final Status getStatus() {
        return this.status;
    }

    @Keep
    public final class Data {

        private ArrayList<Patients> patients;

        private RegistrationStatus registrationStatus;

        /**
         * Has the same field name as the outer status but a different type, CIMStatus, which holds
         * a numeric code and a message.
         */
        private CIMStatus status;

        public final ArrayList<Patients> getPatients() {
            return this.patients;
        }

        public final RegistrationStatus getRegistrationStatus() {
            return this.registrationStatus;
        }

        public final CIMStatus getStatus() {
            return this.status;
        }

        @Keep
        public final class CIMStatus {

            /**
             * An absent code reads as 0, which callers cannot tell apart from an explicit 0.
             */
            private int code;

            private boolean isNarrowSearch;

            private String message;

            public final int getCode() {
                return this.code;
            }

            public final String getMessage() {
                return this.message;
            }

            public final boolean isNarrowSearch() {
                return this.isNarrowSearch;
            }
        }

        @Keep
        public final class Patients {

            private Address address;

            private Coverage coverage;

            /**
             * Kept as an unparsed String; no date format is checked here.
             */
            private String dateOfBirth;

            private String firstName;

            private String gender;

            /**
             * Any flag the response leaves unset reads as false, the boolean default.
             */
            private boolean isCheckCardOnCheckout;

            private boolean isCheckCardOnRegistration;

            private boolean isGenderSpecified;

            private boolean isPaymentCardExist;

            private String lastName;

            private String middleName;

            public final Address getAddress() {
                return this.address;
            }

            public final Coverage getCoverage() {
                return this.coverage;
            }

            public final String getDateOfBirth() {
                return this.dateOfBirth;
            }

            public final String getFirstName() {
                return this.firstName;
            }

            public final String getGender() {
                return this.gender;
            }

            public final String getLastName() {
                return this.lastName;
            }

            public final String getMiddleName() {
                return this.middleName;
            }

            public final boolean isCheckCardOnCheckout() {
                return this.isCheckCardOnCheckout;
            }

            public final boolean isCheckCardOnRegistration() {
                return this.isCheckCardOnRegistration;
            }

            public final boolean isGenderSpecified() {
                return this.isGenderSpecified;
            }

            public final boolean isPaymentCardExist() {
                return this.isPaymentCardExist;
            }

            /**
             * Address and Coverage declare no fields, so an instance records only that the object
             * was present.
             */
            @Keep
            public final class Address {
            }

            @Keep
            public final class Coverage {
            }
        }

        /**
         * Three independent flags, each reading false when the block is sent without it.
         */
        @Keep
        public final class RegistrationStatus {

            private boolean isEligible;

            private boolean isExistingUser;

            private boolean isProfileLinked;

            public final boolean isEligible() {
                return this.isEligible;
            }

            public final boolean isExistingUser() {
                return this.isExistingUser;
            }

            public final boolean isProfileLinked() {
                return this.isProfileLinked;
            }
        }
    }
}
