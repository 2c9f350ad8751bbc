/*
 * The drawing drives itself: each onDraw paints a shadow pair and a coloured pair of arcs,
 * advances the angles and the sweep, and calls invalidate, so frames go on for as long as isStart
 * is true. start and stop only set the flag and play a 300 ms scale animation. The flag is cleared
 * by the listener once stop's shrink has ended, and that is when the frames stop.
 */
package com.quavoro.deonline.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quavoro.deonline.StyleableIds;

/**
 * A busy spinner: two arcs turning in a circle, grown in on start() and shrunk away on stop().
 * Attributes: loading_width (the arcs' width), loading_color, shadow_position (how far the grey
 * shadow under the arcs is shifted down and right).
 */
public class RotateLoading extends View {

	/**
	 * ARGB black with alpha 0x33, about 20 percent opaque.
	 */
	private static final int SHADOW_COLOR = 0x33000000;

	/**
	 * Set by start(); cleared by RotateLoadingAnimatorListener when the stop animation ends.
	 */
	boolean isStart;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();
	private final RectF shadowBounds = new RectF();
	private final int color;
	private final int width;
	private final int shadowPosition;
	/**
	 * The arcs start half a turn apart and stay so, since both angles move by the same step.
	 */
	private float topAngle = 10;
	private float bottomAngle = 190;
	private float sweep = 10;
	/**
	 * Whether sweep is lengthening; it flips at the upper and lower limits.
	 */
	private boolean growing = true;

	public RotateLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RotateLoading);
		color = a.getColor(StyleableIds.RotateLoading_loading_color, Color.WHITE);
		width = a.getDimensionPixelSize(StyleableIds.RotateLoading_loading_width,
				(int) (6 * density));
		// Read as a plain integer and used as pixels, with 2 as the default.
		shadowPosition = a.getInt(StyleableIds.RotateLoading_shadow_position, 2);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Inset by twice the stroke width on each side, which leaves room for half the stroke and
		// the shadow shift. With w = 100 and width 6, the oval spans 12 to 88.
		arcBounds.set(2 * width, 2 * width, w - 2 * width, h - 2 * width);
		shadowBounds.set(arcBounds);
		shadowBounds.offset(shadowPosition, shadowPosition);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Before start and after the shrink ends, nothing is drawn and no further frame is asked
		// for.
		if (!isStart) {
			return;
		}
		paint.setColor(SHADOW_COLOR);
		canvas.drawArc(shadowBounds, topAngle, sweep, false, paint);
		canvas.drawArc(shadowBounds, bottomAngle, sweep, false, paint);
		paint.setColor(color);
		canvas.drawArc(arcBounds, topAngle, sweep, false, paint);
		canvas.drawArc(arcBounds, bottomAngle, sweep, false, paint);

		// Each frame turns the arcs 10 degrees, so the spin speed follows the frame rate; the
		// modulo keeps the angles in 0 to 359.
		topAngle = (topAngle + 10) % 360;
		bottomAngle = (bottomAngle + 10) % 360;
		// The arcs lengthen to 160 degrees and shorten back to 10, over and over.
		sweep += growing ? 4 : -4;
		// Starting at 10, the sweep climbs by 4 up to 162, the first value past 160, and turns
		// there. It then falls back to exactly 10, where it turns again.
		if (sweep >= 160 || sweep <= 10) {
			growing = !growing;
		}
		// Asks for the next frame at once, which keeps the spin going without a timer.
		invalidate();
	}

	public void start() {
		isStart = true;
		// Grows from nothing to full size; the arcs keep whatever angles an earlier run left.
		scale(0f, 1f).start();
		invalidate();
	}

	public void stop() {
		// isStart stays true during the shrink, so the arcs keep turning while they vanish.
		AnimatorSet shrink = scale(1f, 0f);
		shrink.addListener(new RotateLoadingAnimatorListener(this));
		shrink.start();
	}

	public boolean isStart() {
		return isStart;
	}

	private AnimatorSet scale(float from, float to) {
		AnimatorSet set = new AnimatorSet();
		// scaleX and scaleY are animated by name through the View setters.
		set.playTogether(new Animator[] { ObjectAnimator.ofFloat(this, "scaleX", from, to),
				ObjectAnimator.ofFloat(this, "scaleY", from, to) });
		set.setDuration(300);
		return set;
	}
}
