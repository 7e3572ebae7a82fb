/*
 * Draws its shape twice, first filled, then outlined, with separate fill and stroke colours and a
 * given stroke width.
 */
package com.torbetra.platform.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class FillStrokeShapeDrawable extends ShapeDrawable {
	private final Paint fillPaint, strokePaint;

	public FillStrokeShapeDrawable(Shape s, int fillColor, int strokeColor, int width) {
		super(s);
		// Copies the drawable's default paint so its settings carry over, then the stroke paint
		// copies the fill paint.
		fillPaint = new Paint(getPaint());
		fillPaint.setColor(fillColor);
		strokePaint = new Paint(fillPaint);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(width);
		strokePaint.setColor(strokeColor);
	}

	/**
	 * The supplied paint is ignored. The fill is drawn first so the stroke lands on top of it.
	 */
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		shape.draw(canvas, fillPaint);
		shape.draw(canvas, strokePaint);
	}
}
