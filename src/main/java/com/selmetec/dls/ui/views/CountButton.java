/*
 * Compound LinearLayout that inflates a label and a count TextView and fills them from XML
 * attributes; setCount and setCountColor change the count afterwards.
 */
package com.selmetec.dls.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetec.iss.R;

import androidx.core.content.ContextCompat;

/**
 * Label plus count. Attributes are read by index from R.styleable.CountButton: 3 text, 0 count, 1
 * count color, 2 count visibility.
 */
public class CountButton extends LinearLayout {
	public TextView label;
	public TextView countView;

	public CountButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountButton, 0, 0);
		String text = "";
		String count = "";
		int countColor;
		boolean visible;
		try {
			text = a.getString(3);
			count = a.getString(0);
			countColor = a.getColor(1,
					ContextCompat.getColor(context, R.color.dls_primary));
			visible = a.getBoolean(2, true);
		} finally {
			// Recycled in finally so the TypedArray is returned even if reading an attribute
			// throws.
			a.recycle();
		}

		inflate(getContext(), R.layout.view_button_count, this);
		label = (TextView) findViewById(R.id.count_button_text);
		countView = (TextView) findViewById(R.id.count_button_count);

		if (text == null) text = "";
		label.setText(text);

		if (visible) {
			// A visible count with no attribute shows "0"; a hidden one is GONE, and setCount
			// still sets its text without showing it.
			if (count == null) count = "0";
			countView.setText(count);

			countView.setTextColor(countColor);
		} else {
			countView.setVisibility(View.GONE);
		}
	}

	public void setCount(int count) {
		setCount(String.valueOf(count));
	}

	public void setCount(String count) {
		countView.setText(count);
	}

	public void setCountColor(int color) {
		// Takes a color resource id and resolves it, unlike the count color attribute, which is
		// read as a color value.
		countView.setTextColor(ContextCompat.getColor(getContext(), color));
	}
}
