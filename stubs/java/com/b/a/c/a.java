package com.b.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: a slider that
 * shows a gradient across and a mark at the current color's place on it. The picker handles its
 * touches.
 */
abstract class a extends View {
    private final Paint paint = new Paint();
    private int color = Color.WHITE;

    a(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** The gradient's two ends for this color. */
    abstract int[] ends(int color);

    /** The color's place on the slider, 0 to 1. */
    abstract float position(int color);

    @Override
    protected void onDraw(Canvas canvas) {
        int[] ends = ends(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, ends[0], ends[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GRAY);
        float x = position(color) * getWidth();
        canvas.drawRect(x - 4, 0, x + 4, getHeight(), paint);
    }
}
