/*
 * Keeps a bounded queue of audio samples and draws each one as a vertical line centred on the
 * view's middle. addData pushes into the queue under its lock and asks for a redraw. onDraw reads
 * the same queue under the same lock.
 */
package com.example.newenergy.labage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;

/**
 * The live wave of a recording: the latest samples as vertical bars, newest on the right.
 * addData may be called from any thread.
 */
public class WaveView extends View {
    /**
     * At most 200 samples are kept; the width is split into 200 slots, one per sample.
     */
    private static final int MAX = 200;
    private final ArrayDeque<Short> samples = new ArrayDeque<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1E88E5"));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addData(short data) {
        synchronized (samples) {
            // When the queue is full, the oldest sample is dropped to make room.
            if (samples.size() == MAX) samples.removeFirst();
            samples.addLast(data);
        }
        // postInvalidate rather than invalidate, since the caller may be off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float step = getWidth() / (float) MAX;
        synchronized (samples) {
            // Starts far enough left that the last sample lands in the rightmost slot; with 50
            // samples on a 400 px view, step is 2 and x starts at 300.
            float x = getWidth() - samples.size() * step;
            for (short s : samples) {
                // Scales the sample's size against the full 16-bit range to half the view height,
                // at least 1 px; a sample of 16384 on a 200 px view gives 50.
                float h = Math.max(1, Math.abs(s) / 32768f * mid);
                canvas.drawLine(x, mid - h, x, mid + h, paint);
                x += step;
            }
        }
    }
}
