package com.android.base.net.exception;

/** A failed request: the server's code and message, or one of the client's own codes (see ExceptionParser). */
public class ApiException extends RuntimeException {
    private final int code;
    private final String displayMessage;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.displayMessage = message;
    }

    /** A client failure: the user is shown displayMessage, the cause keeps the detail. */
    ApiException(int code, String displayMessage, Throwable cause) {
        super(String.valueOf(cause), cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    @Override
    public String toString() {
        return "ApiException(" + code + ", " + displayMessage + ", " + getMessage() + ")";
    }
}
