/*
 * Pins down edge rules of the util helpers. PrefsStore allows one instance per preferences name.
 * ResourceHelper answers missing resource names with empty or zero values. SpanTextBuilder treats
 * a bad range differently for click links than for color.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * Its only job is to fix the preferences name, so that two instances clash on the same name.
     */
    private static class NamedStore extends PrefsStore {
        NamedStore(Context context) {
            super(context, Context.MODE_PRIVATE);
        }

        @Override
        protected String getPrefsName() {
            return "rules";
        }
    }

    @Test
    public void secondStoreUnderOneNameThrows() {
        Context context = RuntimeEnvironment.getApplication();
        new NamedStore(context).putBoolean("k", true);
        // The second construction throws, yet the value written through the first instance stays
        // readable straight from SharedPreferences under "rules".
        assertThrows(RuntimeException.class, () -> new NamedStore(context));
        assertEquals(true, context.getSharedPreferences("rules", 0).getBoolean("k", false));
    }

    @Test
    public void missingResourcesGiveDefaults() {
        ResourceHelper res = new ResourceHelper(RuntimeEnvironment.getApplication());
        assertEquals("", res.getString("no_such_string"));
        assertEquals(0, res.getDimenSize("no_such_dimen"));
        // No exception is thrown for unknown names, so callers must treat "" and 0 as "not found".
        assertEquals(0, res.getViewId("no_such_id"));
    }

    @Test
    public void badSpanRangeIsIgnoredForLinksButNotForColor() {
        SpanTextBuilder builder = SpanTextBuilder.of(null).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, -1, 3);
        // Start -1 lies outside the text, so the click span was not added and getSpans finds
        // nothing.
        assertEquals(0, builder.build().getSpans(0, 0, Object.class).length);
        // setColor with the same range throws instead, so callers must check ranges before
        // coloring.
        assertThrows(IndexOutOfBoundsException.class, () -> builder.setColor(0, -1, 3));
    }
}
