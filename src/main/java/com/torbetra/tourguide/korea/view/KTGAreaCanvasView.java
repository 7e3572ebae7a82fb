/*
 * Draws a bitmap scaled to fit the view, with its aspect ratio kept and centred, and overlays a
 * circle for each marker given through setMapPoint. Marker positions use a 0 to 1000 scale of the
 * fitted image. Each onDraw rebuilds hitRects as a square around each marker. onTouch tests
 * ACTION_DOWN points against those squares and reports the picked marker to the
 * AreaSelectListener, so hits follow the layout of the most recent draw.
 */
package com.torbetra.tourguide.korea.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.model.ContentGroup;
import com.torbetra.tourguide.korea.model.MarkerInfo;

import java.util.ArrayList;

public class KTGAreaCanvasView extends View implements View.OnTouchListener {
	private Bitmap bitmap;  	// Input image
	Paint paint = new Paint();
	AreaSelectListener canvasTouchListener;
	private Context context;
	int marginLeft = 20;
	int marginTop = 20;
	int marginRight = 20;
	int marginBottom = 20;
	/**
	 * Rebuilt on every draw with one entry per mapPoints entry, in the same order, so index i in
	 * both lists refers to the same marker.
	 */
	private ArrayList<Rect> hitRects;
	private ArrayList<ContentGroup> areas;
	private ArrayList<MarkerInfo> mapPoints;
	/**
	 * "0" means no area is chosen, and onTouch then reports the marker name as the area itself.
	 */
	private String selectedAreaCode = "0";

	public KTGAreaCanvasView(Context paramContext, AttributeSet attrs) {
		super(paramContext, attrs);
		this.context = paramContext;
	}

	public KTGAreaCanvasView(Context paramContext, AttributeSet attrs,
			int defStyle) {
		super(paramContext, attrs, defStyle);
		this.context = paramContext;
	}

	/**
	 * Fits the source into the destination with the aspect ratio kept, and centres it on the spare
	 * axis. For example, 2000x1000 into 800x600 gives 800x400 at y 100, which is rect
	 * (0,100,800,500). A source of 1000x2000 gives 300x600 at x 250, which is (250,0,550,600). The
	 * inner branches handle a landscape source that is still too tall, and a portrait source that
	 * is too wide.
	 */
	private Rect fitRect(double src_width, double src_height,
			double dest_width, double dest_height) {
		Rect fitrect = new Rect();
		double x = 0, y = 0, width = 0, height = 0;
		if (src_width > src_height) {
			width = dest_width;
			height = (dest_width / src_width) * src_height;
			if (height > dest_height) {
				width = (dest_height / src_height) * src_width;
				height = dest_height;
				x = (dest_width - width) / 2;
				y = 0;
			} else {
				x = 0;
				y = (dest_height - height) / 2;
			}
		} else {
			height = dest_height;
			width = (dest_height / src_height) * src_width;
			if (width > dest_width) {
				height = (dest_width / src_width) * src_height;
				width = dest_width;
				y = (dest_height - height) / 2;
				x = 0;
			} else {
				y = 0;
				x = (dest_width - width) / 2;
			}
		}
		Logger.info(
				"devuser",
				"src(" + src_width + "," + src_height + "), dst("
						+ width + "," + height + ") = " + x
						+ ", " + y);
		fitrect.set((int) x, (int) y, (int) (x + width), (int) (y + height));
		return fitrect;
	}

	/**
	 * Uses the same fit as fitRect but returns only the top-left corner of the fitted image.
	 */
	private Point fitPoint(double src_width, double src_height,
			double dest_width, double dest_height) {
		Point fitrect = new Point();
		double x = 0, y = 0, width = 0, height = 0;
		if (src_width > src_height) {
			width = dest_width;
			height = (dest_width / src_width) * src_height;
			if (height > dest_height) {
				width = (dest_height / src_height) * src_width;
				height = dest_height;
				x = (dest_width - width) / 2;
				y = 0;
			} else {
				x = 0;
				y = (dest_height - height) / 2;
			}
		} else {
			height = dest_height;
			width = (dest_height / src_height) * src_width;
			if (width > dest_width) {
				height = (dest_width / src_width) * src_height;
				width = dest_width;
				y = (dest_height - height) / 2;
				x = 0;
			} else {
				y = 0;
				x = (dest_width - width) / 2;
			}
		}
		Logger.info(
				"devuser",
				"src(" + src_width + "," + src_height + "), dst("
						+ width + "," + height + ") = " + x
						+ ", " + y);
		fitrect.set((int) x, (int) y);
		return fitrect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Markers are placed on the image, so without one there is nothing to draw.
		if (bitmap == null)
			return;
		int bWidth = (int) bitmap.getWidth();
		int bHeight = (int) bitmap.getHeight();

		// The whole bitmap is drawn into the fitted rect, so it may be scaled up or down.
		Rect srcRect = new Rect(0, 0, bWidth, bHeight);
		Rect rect = fitRect((double) bWidth, (double) bHeight, getWidth(),
				getHeight());
		canvas.drawBitmap(bitmap, srcRect, rect, null);

		Paint blackPaint = new Paint();
		blackPaint.setColor(Color.BLUE);
		blackPaint.setStrokeWidth(3);

		hitRects = new ArrayList<Rect>();

		// The size and origin of the drawn image come from the same fit used to draw it, so the
		// markers line up with the picture.
		int imageWidth = fitRect((double) bWidth, (double) bHeight,
				getWidth(), getHeight()).width();
		int imageHeight = fitRect((double) bWidth, (double) bHeight,
				getWidth(), getHeight()).height();
		int startDrawAtX = fitPoint((double) bWidth, (double) bHeight,
				getWidth(), getHeight()).x;
		int startDrawAtY = fitPoint((double) bWidth, (double) bHeight,
				getWidth(), getHeight()).y;

		if (mapPoints != null) {
			for (int i = 0; i < mapPoints.size(); i++) {
				// A marker centre is the origin plus position/1000 of the image size. For example,
				// position.x 500 on an 800-wide image starting at 0 lands at x 400. The hit area
				// reaches gapLarge on each side of that centre.
				Rect hitRect = new Rect(startDrawAtX
						+ (int) ((mapPoints.get(i).position.x / 1000.0)
								* imageWidth) - UiConfig.gapLarge,
						startDrawAtY
								+ (int) ((mapPoints.get(i).position.y / 1000.0)
										* imageHeight) - UiConfig.gapLarge,
						startDrawAtX
								+ (int) ((mapPoints.get(i).position.x / 1000.0)
										* imageWidth) + UiConfig.gapLarge,
						startDrawAtY
								+ (int) ((mapPoints.get(i).position.y / 1000.0)
										* imageHeight) + UiConfig.gapLarge);
				hitRects.add(hitRect);
			}
		}

		if (hitRects != null) {
			for (int i = 0; i < hitRects.size(); i++) {
				// Each marker is drawn as a circle of radius gapMedium in the blue set on
				// blackPaint.
				canvas.drawCircle(
						startDrawAtX
								+ (int) ((mapPoints.get(i).position.x / 1000.0)
										* imageWidth), startDrawAtY
								+ (int) ((mapPoints.get(i).position.y / 1000.0)
										* imageHeight), UiConfig.gapMedium,
						blackPaint);
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int pointerIndex = event.getActionIndex();
		float x = event.getX();
		float y = event.getY();
		event.getPointerId(pointerIndex);

		int maskedAction = event.getActionMasked();
		Logger.info("devuser", "maskedAction(" + maskedAction + ") = " + x
				+ ", " + y);
		// Only ACTION_DOWN is handled, yet every event causes a redraw and is consumed by
		// returning true.
		switch (maskedAction) {
		case MotionEvent.ACTION_DOWN:
			if (hitRects != null && canvasTouchListener != null) {
				for (int i = 0; i < hitRects.size(); i++) {
					// Every hit rect that contains the point fires the listener, so overlapping
					// markers can report more than once per touch.
					if (hitRects.get(i).contains((int) x, (int) y)) {
						// With an area chosen, the listener receives that area and the marker
						// name, but only if areas holds a group whose name equals
						// selectedAreaCode.
						if (!selectedAreaCode.equals("0")) {
							for (int j = 0; j < areas.size(); j++) {
								if (areas.get(j).name.equals(selectedAreaCode)) {
									canvasTouchListener.onSelectArea(
											selectedAreaCode, mapPoints.get(i).name);
									break;
								}
							}
						} else {
							canvasTouchListener.onSelectArea(mapPoints.get(i).name, null);
						}
					}
				}
			}
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * Replaces the markers and redraws; the hit rects follow on the next draw.
	 */
	public void setMapPoint(ArrayList<MarkerInfo> points) {
		mapPoints = points;
		invalidate();
	}

	public void setonCanvasTouchListener(AreaSelectListener listner) {
		canvasTouchListener = listner;
	}
}
