/*
 * Checks the custom text views and FontResolver. The fontStyle attribute picks a font file under
 * assets/fonts for both CustomTextView and CustomEditText, strikeThrough sets the paint flag, and
 * the span helpers colour or underline character ranges. Span checks go through spans(), which
 * turns each colour or underline span into a sorted "start-end kind" string.
 */
package com.valnonix.gesturemagic.utils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomViewsTest extends AppTestCase {

    /**
     * Each pair is a fontStyle value and its expected file. The order matches FontResolver's style
     * numbers 1 to 5 as used in fontResolverRule.
     */
    private static final String[][] STYLES = {{"grandHotel", "GrandHotel_Regular.otf"}, {"light", "Novecentosanswide_Light.otf"},
            {"normal", "Novecentosanswide_Normal.otf"}, {"icomoon", "icomoon.ttf"}, {"home", "home.ttf"}};

    @Test
    public void layoutAttributesPickTheAssetFontAndStrikeThrough() {
        for (String[] style : STYLES) {
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fontStyle, style[0]).build();
            Typeface font = Typeface.createFromAsset(app.getAssets(), "fonts/" + style[1]);
            assertEquals(style[0], font, new CustomTextView(app, attrs).getTypeface());
            assertEquals(style[0], font, new CustomEditText(app, attrs).getTypeface());
        }
        // With no attributes the view still gets the normal font and no strike-through.
        CustomTextView plain = new CustomTextView(app, Robolectric.buildAttributeSet().build());
        assertEquals(Typeface.createFromAsset(app.getAssets(), "fonts/Novecentosanswide_Normal.otf"), plain.getTypeface());
        assertEquals(0, plain.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        CustomTextView struck = new CustomTextView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.strikeThrough, "true").build());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, struck.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void spanHelpersColourAndUnderlineTheGivenCharacters() {
        CustomTextView view = new CustomTextView(app);
        // Text before the separator takes the first colour and text after it the second. The flag
        // decides which colour the separator itself takes: the first when true ("3-4 red"), the
        // second when false ("3-4 blue").
        view.setTextSpannable("buy now", " ", Color.RED, Color.BLUE, true);
        assertEquals("buy now", view.getText().toString());
        assertEquals(Arrays.asList("0-3 red", "3-4 red", "4-7 blue"), spans(view));
        view.setTextSpannable("buy now", " ", Color.RED, Color.BLUE, false);
        assertEquals(Arrays.asList("0-3 red", "3-4 blue", "4-7 blue"), spans(view));
        // The end index is included: start 2 and end 4 colour "cde", giving span 2-5, and
        // setTextUnderlined with 1 and 3 likewise gives 1-4.
        view.setTextSpannableSectionOfChars("abcdef", 2, 4, Color.RED);
        assertEquals(Arrays.asList("2-5 red"), spans(view));
        view.setTextUnderlined("abcdef", 1, 3);
        assertEquals(Arrays.asList("1-4 underline"), spans(view));
        // Each helper sets the text anew, so only the spans from the latest call are found.
        view.setEntireTextUnderlined("abcdef");
        assertEquals("abcdef", view.getText().toString());
        assertEquals(Arrays.asList("0-6 underline"), spans(view));
    }

    /** Styles 1 to 5 have their own font, 0 and unknown values fall back to the normal one, the layout editor gets none. */
    @Test
    public void fontResolverRule() {
        for (int i = 0; i < STYLES.length; i++) {
            assertEquals(STYLES[i][1], FontResolver.getFontFileName(i + 1, false));
        }
        for (int unknown : new int[]{0, 6, -1}) {
            assertEquals("Novecentosanswide_Normal.otf", FontResolver.getFontFileName(unknown, false));
        }
        assertNull(FontResolver.getFontFileName(4, true));
    }

    private static List<String> spans(TextView view) {
        Spanned text = (Spanned) view.getText();
        List<String> found = new ArrayList<>();
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            // Other kinds of span are ignored, and any colour other than red counts as blue.
            String what = span instanceof UnderlineSpan ? "underline"
                    : span instanceof ForegroundColorSpan ? (((ForegroundColorSpan) span).getForegroundColor() == Color.RED ? "red" : "blue")
                    : null;
            if (what != null) found.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span) + " " + what);
        }
        found.sort(null);
        return found;
    }
}
