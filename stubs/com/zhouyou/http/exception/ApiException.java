// Stand-in for EasyHttp's ApiException: a failed request (network, HTTP status, parse or server error) with its message.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
