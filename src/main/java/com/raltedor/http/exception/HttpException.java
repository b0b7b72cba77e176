package com.raltedor.http.exception;

/**
 * An HTTP failure with its status code. TokenHelper takes it as an expired token and
 * ExceptionHandle reports it as a network error.
 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
