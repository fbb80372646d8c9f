// Stand-in for binaryprefs' PreferencesInitializationException: the store cannot be built.
package com.ironz.binaryprefs.exception;

public class PreferencesInitializationException extends RuntimeException {
    public PreferencesInitializationException(String message) {
        super(message);
    }
}
