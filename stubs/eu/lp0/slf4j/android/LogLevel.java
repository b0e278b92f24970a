/*
 * Stand-in for slf4j-android's LogLevel (eu.lp0.slf4j.android), which no registry serves under
 * this package: the level the project's LoggerConfig names (NATIVE: Android's own setting).
 */
package eu.lp0.slf4j.android;

public enum LogLevel {
    NATIVE
}
