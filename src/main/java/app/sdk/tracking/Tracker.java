/*
 * Analytics backend: initialize from a config string, queue parameters, then send an event.
 */
package app.sdk.tracking;

interface Tracker {
    void trackEvent(String s);
    void addParam(String s);
    boolean init(String config);
}
