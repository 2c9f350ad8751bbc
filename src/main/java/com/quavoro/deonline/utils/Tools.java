/*
 * Two stateless helpers: one copies a bean's simple-valued fields into request parameters by
 * reflection, the other measures a view with no size limit so its natural width and height are
 * known before any layout pass.
 */
package com.quavoro.deonline.utils;

import android.view.View;

import net.tsz.afinal.http.AjaxParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Small helpers of the screens: a model's fields as request parameters, a view's size.
 */
public class Tools {

	/**
	 * Puts every field of model that holds text, a number or a boolean into params, under the
	 * field's own name (the beans name their fields as the server's parameters, such as
	 * MtContent), with its value as text. Static fields, null fields and other values (lists,
	 * bitmaps) are left out. Returns params.
	 */
	public static AjaxParams modelToParams(Object model, AjaxParams params) {
		// getDeclaredFields covers only the model's own class, so fields inherited from a
		// superclass never reach params.
		for (Field field : model.getClass().getDeclaredFields()) {
			// Synthetic fields, such as an inner class's hidden reference to its outer instance,
			// would otherwise be sent too.
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = field.get(model);
				if (value instanceof CharSequence || value instanceof Number
						|| value instanceof Boolean || value instanceof Character) {
					params.put(field.getName(), value.toString());
				}
			} catch (IllegalAccessException e) {
				LogUtil.d("Tools", "field not read: " + field.getName());
			}
		}
		return params;
	}

	/**
	 * The size that view asks for when nothing limits it: {width, height} in pixels. It works
	 * before the view is laid out.
	 */
	public static int[] getViewHeightandWidth(View view) {
		// UNSPECIFIED ignores the size 0, so the view reports what its content wants.
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		return new int[] { view.getMeasuredWidth(), view.getMeasuredHeight() };
	}
}
