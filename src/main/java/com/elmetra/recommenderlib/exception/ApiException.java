/*
 * Checked exception for non-zero API error responses; BaseObserver only logs its message.
 */
package com.elmetra.recommenderlib.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
