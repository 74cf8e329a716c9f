/*
 * Tracker used when TapDB is absent: it drops all data and reports init as successful.
 */
package app.sdk.tracking;

class NoopTracker implements Tracker {
    @Override
    public void trackEvent(String s) {

    }

    @Override
    public void addParam(String s) {

    }

    @Override
    public boolean init(String config) {
        return true;
    }
}
