/*
 * Holds the layout id that ToastManager inflates when a toast has no custom view.
 */
package app.util;

public final class ToastLayoutRes {
    public static final int layoutId = R.layout.activity_toast;
}
