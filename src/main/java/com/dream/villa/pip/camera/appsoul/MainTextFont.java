/*
 * A TextView that, when inflated from XML (attrs not null), loads a bold font from the app's
 * assets and applies it; the code-only constructor keeps the default typeface.
 */
package com.dream.villa.pip.camera.appsoul;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dream.villa.pip.camera.R;

public class MainTextFont extends AppCompatTextView {

    public MainTextFont(final Context context, final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public MainTextFont(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MainTextFont(final Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // The font is applied only when attrs are present, so a MainTextFont built in code keeps
        // the system typeface.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.MyMainTextView);

            String fontName = "fonts/NeoGothisADFStd-Bold.otf";
            // The font file is read from assets each time a view is built, and createFromAsset
            // fails if the path is absent.
            Typeface myTypeface = Typeface.createFromAsset(getContext()
                    .getAssets(), fontName);
            setTypeface(myTypeface);

            a.recycle();
        }
    }
}
