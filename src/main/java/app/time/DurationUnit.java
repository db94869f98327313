/*
 * Lists time units from seconds to years, in increasing size.
 */
package app.time;

public enum DurationUnit {
    SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS, YEARS
}
