/*
 * Same as MainTextFont, but applies the extra-bold font, and only when the view is inflated with
 * attributes.
 */
package com.dream.villa.pip.camera.appsoul;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dream.villa.pip.camera.R;

public class MainTextFontBold extends AppCompatTextView {

	public MainTextFontBold(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public MainTextFontBold(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public MainTextFontBold(final Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.MyMainTextView);

			// Only this asset path differs from MainTextFont; the attribute handling is identical.
			String fontName = "fonts/NeoGothisADFStd-ExtraBold.otf";
			Typeface myTypeface = Typeface.createFromAsset(getContext()
					.getAssets(), fontName);
			setTypeface(myTypeface);

			// recycle releases the styled-attribute array and must be the last use of it.
			a.recycle();
		}
	}
}
