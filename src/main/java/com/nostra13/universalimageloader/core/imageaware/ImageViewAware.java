/*
 * Adapts an ImageView for the image loader. It holds the view through a weak reference, so a
 * pending load does not keep the view alive. Every method dereferences that reference first, and
 * if the view has been collected it falls back to 0, null or false. Width and height are resolved
 * in three steps: the measured size when allowed, then the layout params, then the view's max
 * dimension read by reflection. A step is used only while every earlier step has produced nothing
 * positive.
 */
package com.nostra13.universalimageloader.core.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ImageViewAware implements ImageAware {

	/**
	 * Weak, so the view may be garbage collected while a load is pending; isCollected reports when
	 * that has happened.
	 */
	protected Reference<ImageView> imageViewRef;
	/**
	 * When false, the measured size is skipped and sizing starts from the layout params.
	 */
	protected boolean checkActualViewSize;

	public ImageViewAware(ImageView imageView) {
		this(imageView, true);
	}

	public ImageViewAware(ImageView imageView, boolean checkActualViewSize) {
		this.imageViewRef = new WeakReference<ImageView>(imageView);
		this.checkActualViewSize = checkActualViewSize;
	}

	@Override
	public int getWidth() {
		int width = 0;
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// Measured size is used only when checkActualViewSize is set and the width is not WRAP_CONTENT.
			if (checkActualViewSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = imageView.getWidth();
			}
			// MATCH_PARENT and WRAP_CONTENT are negative, so both fall through to the max-width
			// lookup. For example, a view not yet laid out reports width 0 with params.width 200,
			// so the result is 200.
			if (width <= 0 && params != null) width = params.width;
			if (width <= 0) width = getImageViewFieldValue(imageView, "mMaxWidth");  // Check maxWidth parameter
		}
		return width;
	}

	@Override
	public int getHeight() {
		int height = 0;
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			if (checkActualViewSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = imageView.getHeight();
			}
			// Same fallback as the width. A negative params.height leaves the value at or below
			// zero, so the max-height field is tried next.
			if (height <= 0 && params != null) height = params.height;
			if (height <= 0) height = getImageViewFieldValue(imageView, "mMaxHeight");  // Check maxHeight parameter
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return null;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
			return true;
		}
		return false;
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
			return true;
		}
		return false;
	}

	@Override
	public boolean isCollected() {
		return imageViewRef.get() == null;
	}

	@Override
	public int getId() {
		ImageView imageView = imageViewRef.get();
		// Once the view is gone, the id becomes this wrapper's identity hash, so the id changes
		// after collection.
		return imageView == null ? super.hashCode() : imageView.hashCode();
	}

	@Override
	public ImageView getWrappedView() {
		return imageViewRef.get();
	}

	/**
	 * Reads a private ImageView field by reflection. Values of zero or less, and
	 * Integer.MAX_VALUE, are rejected. Any exception, such as a missing field, is logged, and 0 is
	 * returned in every such case.
	 */
	private static int getImageViewFieldValue(Object object, String fieldName) {
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				return fieldValue;
			}
		} catch (Exception ex) {
			L.e(ex);
		}
		return 0;
	}
}
