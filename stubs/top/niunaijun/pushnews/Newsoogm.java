package top.niunaijun.pushnews;

import android.app.Activity;

/**
 * Stand-in for an outside helper that GameEntry calls first (served by no registry). It does
 * nothing here.
 */
public final class Newsoogm {

    public static void supoortsystem(Activity activity) {
    }
}
