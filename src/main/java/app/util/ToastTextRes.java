/*
 * Holds the id of the text view in the toast layout that receives the toast text.
 */
package app.util;

public final class ToastTextRes {
    public static final int textViewId = R.id.textView;
}
