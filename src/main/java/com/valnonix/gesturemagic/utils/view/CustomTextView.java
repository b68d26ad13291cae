/*
 * Text label that, when inflated from XML, reads font style, padding and strike-through
 * attributes, resolves the font number through FontResolver and applies the typeface and strike
 * flag. Most of its public helpers build a new spannable string from the given text, add colour or
 * underline spans, and replace the view's text with it, so each such call discards spans set by an
 * earlier one. Letter spacing uses the platform setting on API 21 and up and a span-based
 * imitation on older versions.
 */
package com.valnonix.gesturemagic.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;

import com.valnonix.gesturemagic.R;

import java.util.HashMap;
import java.util.Map;

public class CustomTextView extends AppCompatTextView {

    private static Map<String, Typeface> fontCache;

    private boolean striked;
    private Context context;

    private int fontStyle;

    private String fontFileName;

    private int paddingLeft = 1;

    private int paddingRight = 1;

    private int paddingTop = 1;

    public CustomTextView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (fontCache == null) {
            fontCache = new HashMap<String, Typeface>();
        }
        applyAttributes(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // A missing fontStyle attribute gives 0, which FontResolver maps to its default font.
        fontStyle = typedArray.getInt(R.styleable.CustomTextView_fontStyle, 0);

        paddingRight = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textPaddingRight, paddingRight);

        paddingTop = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textPaddingTop, paddingTop);

        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textPaddingLeft, paddingLeft);

        striked = typedArray.getBoolean(R.styleable.CustomTextView_strikeThrough, false);

        // In the layout editor the resolver returns null, so the branch below loads neither font
        // nor strike-through.
        fontFileName = FontResolver.getFontFileName(fontStyle, this.isInEditMode());

        if (!this.isInEditMode()) {
            setTextFont(fontFileName);
            // Strike-through is a paint flag rather than a span, so it stays in place when the
            // span helpers later replace the text.
            if (striked){
                setTextStriked();
            }
            typedArray.recycle();
        }

    }

    public void setEntireTextUnderlined(String textToSpan){

        SpannableString ss = new SpannableString(textToSpan);

        UnderlineSpan underlineSpan = new UnderlineSpan();

        // The span runs from 0 to the string's length, covering the whole text.
        ss.setSpan(underlineSpan, 0, textToSpan.length(), 0);

        setText(ss);

    }

    /**
     * Loads "fonts/" plus the given name from the app assets, creating a new Typeface on every
     * call.
     */
    public void setTextFont(String fontName) {
        Typeface fontTupel = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontName);
        setTypeface(fontTupel);
    }


    public void setTextLetterSpacing(String text, float spacing) {

        // On API 21 and up the spacing is in ems and only the view's letter spacing changes; the
        // text argument is not used there.
        if (Build.VERSION.SDK_INT >= 21) {
            Log.e("letter spacing", "Lollipop");
            setLetterSpacing(spacing);
        } else {
            Log.e("letter spacing", "below Lollipop");
            if (context != null && text != null) {

                // Older platforms: put a no-break space between the characters and stretch those spaces
                StringBuilder builder = new StringBuilder();

                // Each character is lowercased and followed by a no-break space except the last,
                // so "Abc" becomes a, space, b, space, c.
                for (int i = 0; i < text.length(); i++) {
                    builder.append(("" + text.charAt(i)).toLowerCase());
                    if (i + 1 < text.length()) {
                        builder.append("\u00A0");
                    }
                }

                SpannableString finalText = new SpannableString(builder.toString());

                if (builder.toString().length() > 1) {
                    // The odd indices are exactly the inserted spaces; for "abc" they are 1 and 3,
                    // each widened by ScaleXSpan(spacing + 1).
                    for (int i = 1; i < builder.toString().length(); i += 2) {
                        finalText.setSpan(new ScaleXSpan(spacing + 1), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                super.setText(finalText, BufferType.SPANNABLE);
            }
        }

    }


    public void setTextSpannable(String givenString, String thisString, int color1, int color2, boolean partialColor) {

        // String.split treats thisString as a regular expression and drops trailing empty pieces.
        String[] splitString = givenString.split(thisString);
        SpannableStringBuilder spn = new SpannableStringBuilder();
        int partialColorToUse;
        // The separator itself takes color1 when partialColor is true, otherwise color2.
        if (partialColor) {
            partialColorToUse = color1;
        } else {
            partialColorToUse = color2;
        }

        // Text changes only when exactly two pieces come out: "Hello World" split on " " gives
        // "Hello" in color1, the space in the chosen colour and "World" in color2, while a
        // separator found twice, or only at the end as in "abc-", leaves the text unchanged.
        if (splitString.length == 2) {
            try {
                SpannableString span1 = new SpannableString(splitString[0]);
                span1.setSpan(new ForegroundColorSpan(color1), 0, splitString[0].length(), 0);
                spn.append(span1);

                SpannableString span2 = new SpannableString(thisString);
                span2.setSpan(new ForegroundColorSpan(partialColorToUse), 0, thisString.length(), 0);
                spn.append(span2);

                SpannableString span3 = new SpannableString(splitString[1]);
                span3.setSpan(new ForegroundColorSpan(color2), 0, splitString[1].length(), 0);
                spn.append(span3);

                setText(spn);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    public void setTextSpannable2(String givenText, String thisString, int color[]) {


        String[] splitString = givenText.split(thisString);
        SpannableStringBuilder spn = new SpannableStringBuilder();


        try {
            SpannableString span = null;

            // With one colour per piece, piece i gets color[i]; otherwise every piece gets
            // color[0], or blue when the array is empty. For "a,b,c" split on ",", three colours
            // give each piece its own colour, while two colours make all three use color[0].
            for (int i = 0; i < splitString.length; i++) {
                int colorNew = Color.BLUE;
                if (splitString.length == color.length) {
                    colorNew = color[i];
                } else if (color.length >= 1) {
                    colorNew = color[0];
                }

                span = new SpannableString(splitString[i]);
                span.setSpan(new ForegroundColorSpan(colorNew), 0, splitString[i].length(), 0);
                spn.append(span);
                // The separator goes back between pieces, never after the last one, and carries no
                // colour span.
                if ((splitString.length - 1) > i) {
                    span = new SpannableString(thisString);
                    spn.append(span);
                }
                // Called on each pass, so the view ends up showing the full builder after the last
                // piece.
                setText(spn);

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    public void setTextSpannableSectionOfChars(String textTobeconverted, int startIndex, int endIndex, int color) {
        Spannable WordtoSpan = new SpannableString(textTobeconverted);
        // endIndex is inclusive: a start of 2 and an end of 4 colour characters 2, 3 and 4.
        WordtoSpan.setSpan(new ForegroundColorSpan(color), startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(WordtoSpan);
    }

    public void setTextSpannableSingleChar(String textTobeconverted, int index, int color) {
        Spannable WordtoSpan = new SpannableString(textTobeconverted);
        // Colours only the one character at index.
        WordtoSpan.setSpan(new ForegroundColorSpan(color), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(WordtoSpan);
    }

    public void setTextStriked() {
        // ORs in the strike-through flag, keeping any paint flags already set.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    public void setTextUnderlined(String textToSpan, int startindex, int endindex){

        SpannableString ss = new SpannableString(textToSpan);

        UnderlineSpan underlineSpan = new UnderlineSpan();

        // endindex is inclusive, as in setTextSpannableSectionOfChars.
        ss.setSpan(underlineSpan, startindex, endindex+1, 0);

        setText(ss);

    }

}
