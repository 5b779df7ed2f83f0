// Stand-in for Account Kit's AccountKitError: why an Account Kit request failed.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitError implements Parcelable {

    /**
     * This stub has a single error type, where Account Kit's enum lists several kinds of failure.
     */
    public enum Type {
        NO_ACCOUNT("No phone number has been verified");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;
    private final int detailErrorCode;
    private final String userFacingMessage;

    public AccountKitError(Type errorType, int detailErrorCode, String userFacingMessage) {
        this.errorType = errorType;
        this.detailErrorCode = detailErrorCode;
        this.userFacingMessage = userFacingMessage;
    }

    public Type getErrorType() {
        return errorType;
    }

    public int getDetailErrorCode() {
        return detailErrorCode;
    }

    public String getUserFacingMessage() {
        return userFacingMessage;
    }

    @Override
    public String toString() {
        return errorType + ": " + userFacingMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorType.name());
        dest.writeInt(detailErrorCode);
        dest.writeString(userFacingMessage);
    }

    public static final Creator<AccountKitError> CREATOR = new Creator<AccountKitError>() {
        @Override
        public AccountKitError createFromParcel(Parcel in) {
            return new AccountKitError(Type.valueOf(in.readString()), in.readInt(), in.readString());
        }

        @Override
        public AccountKitError[] newArray(int size) {
            return new AccountKitError[size];
        }
    };
}
