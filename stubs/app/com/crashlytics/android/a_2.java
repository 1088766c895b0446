package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit handed to io.a.a.a.c_2 at start-up, under the shrunk name
 * its caller uses. It reports nothing.
 */
public class a_2 {
}
