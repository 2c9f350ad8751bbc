/*
 * onDraw takes the picture circle's radius from the view size minus one border width per drawn
 * ring. It paints a freshly drawn square of the drawable through a BitmapShader inside that
 * circle, then strokes the rings outward from its edge. The drawable is redrawn into a new bitmap
 * on every draw, with its bounds put back afterwards. super.onDraw is never called, so ImageView's
 * scaleType and image matrix have no effect here.
 */
package com.quavoro.deonline.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavoro.deonline.StyleableIds;

/**
 * An ImageView that shows its picture cut to a circle, the middle of the picture filling it. Up to
 * two rings may be drawn around it (attributes border_thickness, border_inside_color,
 * border_outside_color): with both colours the outer ring lies around the inner one, each
 * border_thickness wide; with one colour there is one ring; with no colour or no thickness none.
 */
public class RoundImageView extends ImageView {

	private int borderThickness = 0;
	private int insideColor = Color.TRANSPARENT;
	private int outsideColor = Color.TRANSPARENT;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context, AttributeSet attrs) {
		// Delegates with default style 0.
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundImageView);
		borderThickness = a.getDimensionPixelSize(
				StyleableIds.RoundImageView_border_thickness, 0);
		insideColor = a.getColor(StyleableIds.RoundImageView_border_inside_color,
				Color.TRANSPARENT);
		outsideColor = a.getColor(StyleableIds.RoundImageView_border_outside_color,
				Color.TRANSPARENT);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Before layout or without a drawable, nothing is drawn, not even the rings.
		if (drawable == null || width == 0 || height == 0) {
			return;
		}
		float cx = width / 2f;
		float cy = height / 2f;
		// A 100 x 80 view with thickness 5 and both colours gives radius 40, two rings and a
		// picture radius of 30.
		float radius = Math.min(width, height) / 2f;
		int rings = 0;
		if (borderThickness > 0) {
			if (insideColor != Color.TRANSPARENT) {
				rings++;
			}
			if (outsideColor != Color.TRANSPARENT) {
				rings++;
			}
		}
		float pictureRadius = radius - rings * borderThickness;
		// When the rings take the whole radius, only the rings are drawn.
		if (pictureRadius > 0) {
			// A 60-pixel square in the example, rebuilt on every draw.
			Bitmap picture = square(drawable, Math.round(pictureRadius * 2));
			paint.setStyle(Paint.Style.FILL);
			paint.setShader(new BitmapShader(picture, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP));
			canvas.save();
			// The shader's bitmap starts at the canvas origin, so the canvas is moved to put the
			// square's corner at the centre minus half its side, and the circle is drawn in the
			// square's own coordinates.
			canvas.translate(cx - picture.getWidth() / 2f, cy - picture.getHeight() / 2f);
			canvas.drawCircle(picture.getWidth() / 2f, picture.getHeight() / 2f,
					pictureRadius, paint);
			canvas.restore();
			// Cleared so that the rings are drawn in plain colour.
			paint.setShader(null);
		}
		// A stroke straddles its path, so each ring's path lies half a width outside the edge
		// before it. In the example the inner ring sits at 32.5 and covers 30 to 35, and the outer
		// at 37.5 covers 35 to 40.
		float ringRadius = pictureRadius + borderThickness / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderThickness);
		if (borderThickness > 0 && insideColor != Color.TRANSPARENT) {
			paint.setColor(insideColor);
			canvas.drawCircle(cx, cy, ringRadius, paint);
			ringRadius += borderThickness;
		}
		// With only the outer colour set, this ring takes the inner place, since ringRadius was
		// not moved.
		if (borderThickness > 0 && outsideColor != Color.TRANSPARENT) {
			paint.setColor(outsideColor);
			canvas.drawCircle(cx, cy, ringRadius, paint);
		}
	}

	/** The drawable's middle square, drawn side x side pixels. */
	private static Bitmap square(Drawable drawable, int side) {
		Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		// A copy of the current bounds, put back after drawing.
		Rect bounds = new Rect(drawable.getBounds());
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w > 0 && h > 0) {
			// scaled so that the shorter side fills the square, the rest cut off evenly
			float scale = (float) side / Math.min(w, h);
			int sw = Math.round(w * scale);
			int sh = Math.round(h * scale);
			int left = (side - sw) / 2;
			int top = (side - sh) / 2;
			drawable.setBounds(left, top, left + sw, top + sh);
		} else {
			// Drawables without an intrinsic size, such as plain colours, are stretched to fill
			// the square.
			drawable.setBounds(0, 0, side, side);
		}
		drawable.draw(new Canvas(out));
		drawable.setBounds(bounds);
		return out;
	}
}
