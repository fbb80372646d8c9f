// Stand-in for binaryprefs' ExceptionHandler (com.ironz.binaryprefs.event.ExceptionHandler); PRINT
// prints what a background write throws.
package com.ironz.binaryprefs.event;

public class ExceptionHandler {
    public static final ExceptionHandler PRINT = new ExceptionHandler();

    public void handle(Exception e) {
        e.printStackTrace();
    }
}
