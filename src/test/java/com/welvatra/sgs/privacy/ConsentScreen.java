package com.welvatra.sgs.privacy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cocos.game.GameEntry;
import com.cocos.game.R;

import org.robolectric.Robolectric;

/**
 * The consent screen as the launcher opens it: GameEntry with no consent stored, then the
 * FragmentContainer that it starts. One per test class, as the privacy part keeps its state for the
 * process.
 */
final class ConsentScreen {
    final GameEntry entry = Robolectric.buildActivity(GameEntry.class).setup().get();
    final FragmentContainer container =
            Robolectric.buildActivity(FragmentContainer.class, shadowOf(entry).getNextStartedActivity()).setup().get();

    ConsentScreen() {
        shadowOf(getMainLooper()).idle();
    }

    <T extends Fragment> T fragment(Class<T> type) {
        return type.cast(container.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    <T> T view(int id) {
        return (T) container.findViewById(id);
    }

    /** The link span over the first occurrence of the string's text in the policy text. */
    ClickableSpan link(int linkTextId) {
        Spanned text = (Spanned) this.<TextView>view(R.id.sgs_privacy_policy_webView).getText();
        int start = text.toString().indexOf(container.getString(linkTextId));
        return text.getSpans(start, start + 1, ClickableSpan.class)[0];
    }
}
