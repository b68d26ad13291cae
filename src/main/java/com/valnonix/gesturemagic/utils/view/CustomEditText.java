/*
 * Text-entry field that, when inflated from XML, reads a font-style number and padding values from
 * its styleable attributes, maps the number to an asset font file through FontResolver and applies
 * that typeface. It also offers letter spacing, using the platform setting on API 21 and up and a
 * span-based imitation on older versions.
 */
package com.valnonix.gesturemagic.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.valnonix.gesturemagic.R;

public class CustomEditText extends AppCompatEditText {

    /**
     * Set by every constructor; setTextFont reads the assets through it, and the letter-spacing
     * fallback checks it for null.
     */
    private Context context;

    private int fontStyle;

    private String fontFileName;

    private int paddingLeft = 1;

    private int paddingRight = 1;

    private int paddingTop = 1;

    /**
     * Only this constructor skips applyAttributes, so a field built in code gets no custom font
     * until setTextFont is called.
     */
    public CustomEditText(Context context) {
        super(context);
        this.context = context;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);

        // A missing fontStyle attribute gives 0, which FontResolver maps to its default font.
        fontStyle = typedArray.getInt(R.styleable.CustomEditText_fontStyle, 0);

        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_textPaddingLeft, paddingLeft);

        paddingRight = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_textPaddingRight, paddingRight);

        paddingTop = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_textPaddingTop, paddingTop);

        // In the layout editor the resolver returns null, so the branch below loads no font.
        fontFileName = FontResolver.getFontFileName(fontStyle, this.isInEditMode());

        if (!this.isInEditMode()) {
            setTextFont(fontFileName);
            typedArray.recycle();
        }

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
            setLetterSpacing(spacing);
        } else {

            if (context != null && text != null) {

                // Older platforms: put a no-break space between the characters and stretch those spaces
                StringBuilder builder = new StringBuilder();

                // Each character is lowercased and followed by a no-break space except the last,
                // so "Abc" becomes a, space, b, space, c: five characters.
                for (int i = 0; i < text.length(); i++) {
                    builder.append(("" + text.charAt(i)).toLowerCase());
                    if (i + 1 < text.length()) {
                        builder.append("\u00A0");
                    }
                }

                SpannableString finalText = new SpannableString(builder.toString());

                if (builder.toString().length() > 1) {
                    // The odd indices are exactly the inserted spaces; for "abc" they are 1 and 3,
                    // each widened by ScaleXSpan(spacing + 1), for example 1.5 when spacing is
                    // 0.5.
                    for (int i = 1; i < builder.toString().length(); i += 2) {
                        finalText.setSpan(new ScaleXSpan(spacing + 1), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                super.setText(finalText, BufferType.SPANNABLE);
            }
        }

    }
}
