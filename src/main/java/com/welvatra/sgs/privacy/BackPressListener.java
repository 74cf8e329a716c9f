/*
 * Callback a fragment exposes so the container activity can forward back presses to it.
 */
package com.welvatra.sgs.privacy;

interface BackPressListener {
    void onBackPressed();
}
