/*
 * Draws a circular spinner made of a full ring, a moving or growing arc and a filled centre disc,
 * with optional centred text lines. Sizes and rectangles are computed in onSizeChanged, which also
 * configures the paints, so nothing is laid out before the first size change. start and stop
 * toggle running and start or end the frame loop that AnimationHandler runs through the shared
 * progress, speed and frameDelay fields.
 */
package com.torbetra.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

public class CircleProgressView extends View {
	private int height = 0;
	private int width = 0;

	/**
	 * Both are recomputed from the layout width in computeLayout; sweepAngle is the fixed
	 * 60-degree length of the moving arc.
	 */
	private int radius = 100;
	private int dotRadius = 80;
	private int sweepAngle = 60;

	private int strokeWidth = 20;
	private int ringStrokeWidth = 20;
	private int textSize = 20;

	private int paddingTop = 5;
	private int paddingBottom = 5;
	private int paddingLeft = 5;
	private int paddingRight = 5;

	private int progressColor = 0xaa000000;
	private int fillColor = 0x00000000;
	private int ringColor = 0xaadddddd;
	private int textColor = 0xff000000;

	private Paint progressPaint = new Paint();
	private Paint fillPaint = new Paint();
	private Paint ringPaint = new Paint();
	private Paint textPaint = new Paint();

	private RectF outerRect = new RectF();
	private RectF arcRect = new RectF();

	/**
	 * Shared with AnimationHandler, which adds speed degrees to progress on every frame while
	 * running is true.
	 */
	int speed = 2;
	int frameDelay = 0;
	Handler animHandler = new AnimationHandler(this);

	int progress = 0;
	boolean running = false;

	private String[] lines = new String[0];

	public CircleProgressView(Context context, int strokeWidth,
			int ringStrokeWidth, int speed, int frameDelay, int progressColor,
			int radius, int textSize, int textColor) {
		super(context);
		setParams(strokeWidth, ringStrokeWidth, speed, frameDelay,
				progressColor, radius, textSize, textColor);
	}

	private void setParams(int strokeWidth, int ringStrokeWidth, int speed,
			int frameDelay, int progressColor, int radius, int textSize,
			int textColor) {
		this.strokeWidth = strokeWidth;
		this.ringStrokeWidth = ringStrokeWidth;
		this.speed = speed;
		this.frameDelay = frameDelay;
		if (this.frameDelay < 0)
			this.frameDelay = 0;

		this.progressColor = progressColor;
		this.radius = radius;
		this.textSize = textSize;
		this.textColor = textColor;
	}

	private void initPaints() {
		progressPaint.setColor(progressColor);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);

		ringPaint.setColor(ringColor);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringStrokeWidth);

		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);

		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
	}

	/**
	 * Uses the layout params sizes rather than the measured ones, so the view needs explicit pixel
	 * params. For a 150 by 150 view with no padding and strokeWidth 25, arcRect runs from 25,25 to
	 * 125,125, radius is 62 and dotRadius is 38.
	 */
	private void computeLayout() {
		// A 200 by 150 view gives dim 150 and dimx 50, so 25 pixels are added to the left and
		// right padding to centre a square.
		int dim = Math.min(width, height);
		int dimx = width - dim;
		int dimy = height - dim;
		paddingTop = getPaddingTop() + dimy / 2;
		paddingBottom = getPaddingBottom() + dimy / 2;
		paddingLeft = getPaddingLeft() + dimx / 2;
		paddingRight = getPaddingRight() + dimx / 2;
		outerRect = new RectF(paddingLeft, paddingTop, getLayoutParams().width
				- paddingRight, getLayoutParams().height - paddingBottom);
		arcRect = new RectF(paddingLeft + strokeWidth, paddingTop + strokeWidth,
				getLayoutParams().width - paddingRight - strokeWidth,
				getLayoutParams().height - paddingBottom - strokeWidth);

		radius = (getLayoutParams().width - paddingRight - strokeWidth) / 2;
		dotRadius = radius - strokeWidth + 1;
	}

	public void reset() {
		progress = 0;
		invalidate();
	}

	public void stop() {
		running = false;
		progress = 0;
		// Removing the queued frame ends the loop, and a redraw clears the rotating arc.
		animHandler.removeMessages(0);
		invalidate();
	}

	public void start() {
		running = true;
		animHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Start 360 with sweep 360 draws the whole background ring.
		canvas.drawArc(arcRect, 360, 360, false, ringPaint);
		// The -90 offset puts angle zero at the top, so while running, progress 90 starts the
		// rotating arc at three o'clock. When stopped, the arc grows from the top by progress
		// degrees.
		if (running) {
			canvas.drawArc(arcRect, progress - 90, sweepAngle, false,
					progressPaint);
		} else {
			canvas.drawArc(arcRect, -90, progress, false, progressPaint);
		}
		// arcRect is inset by strokeWidth, so this is its centre.
		canvas.drawCircle(arcRect.width() / 2 + strokeWidth + paddingLeft,
				arcRect.height() / 2 + strokeWidth + paddingTop, dotRadius,
				fillPaint);

		float textHeight = textPaint.descent() - textPaint.ascent();
		// Shifting the baseline by half the text height minus the descent centres each line
		// vertically on the view's midpoint.
		float textY = (textHeight / 2) - textPaint.descent();
		for (String line : lines) {
			float textWidth = textPaint.measureText(line);
			canvas.drawText(line, (getWidth() / 2) - (textWidth / 2),
					getHeight() / 2 + textY, textPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		computeLayout();
		// Paints are configured here rather than in the constructor, so the setParams values are
		// applied before the first draw.
		initPaints();
		invalidate();
	}

};
