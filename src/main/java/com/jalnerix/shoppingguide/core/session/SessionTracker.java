/*
 * A static, process-wide state string that starts as "-1" and that setState replaces.
 */
package com.jalnerix.shoppingguide.core.session;

/**
 * The state of the user's session on the home: "-1" once the home's view is gone.
 */
public class SessionTracker {

    private static String state = "-1";

    public static void setState(String state) {
        SessionTracker.state = state;
    }
}
