/*
 * TextView that, when a left compound drawable is present, shifts the canvas before normal drawing
 * so that the drawable, its padding and the text are centred horizontally as one block.
 */
package com.quavoro.deonline.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义TextVew, 可以完全的居中
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				// Example: width 300, drawable 40, padding 10 and text 150 give a body of 200 and
				// a shift of (300 - 200) / 2 = 50 pixels; only the left drawable is counted.
				float textWidth = getPaint().measureText(getText().toString());
				// 图片与text之间的间距
				int drawablePadding = getCompoundDrawablePadding();
				float bodyWidth = drawableLeft.getIntrinsicWidth() + textWidth
						+ drawablePadding;
				// 这里的canvas 是android.graphics.Canvas 不
				// android.view.Canvas
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}

		super.onDraw(canvas);

	}
}
