package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit handed to Fabric at start-up. It reports nothing.
 */
public class Crashlytics {
}
