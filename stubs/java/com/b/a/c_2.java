package com.b.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: the picker
 * view. A touch picks the hue across and the saturation down; the lightness and alpha sliders, the
 * hex field and the preview row's selected entry follow the current color and can change it.
 */
public final class c_2 extends View implements View.OnTouchListener, TextWatcher {
    /** The initial colors. */
    public Integer[] a_4;
    /** The selected index in them. */
    public int b_3;
    private int color = Color.WHITE;
    /** Hue, saturation and lightness, kept apart so that black keeps its hue. */
    private final float[] hsv = new float[3];
    private final Paint paint = new Paint();
    private com.b.a.c.c lightnessSlider;
    private com.b.a.c.b alphaSlider;
    private EditText colorEdit;
    private LinearLayout preview;
    private int previewIndex;

    public c_2(Context context) {
        super(context);
    }

    public int getSelectedColor() {
        return color;
    }

    /**
     * Sets the current color; the hex field is rewritten only when updateEdit is set.
     */
    public void a(int color, boolean updateEdit) {
        Color.colorToHSV(color, hsv);
        setColor(color, updateEdit);
    }

    public void setLightnessSlider(com.b.a.c.c slider) {
        lightnessSlider = slider;
        slider.setOnTouchListener(this);
    }

    public void setAlphaSlider(com.b.a.c.b slider) {
        alphaSlider = slider;
        slider.setOnTouchListener(this);
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.setVisibility(View.VISIBLE);
        edit.addTextChangedListener(this);
    }

    /** The preview row, whose entry at selected shows the current color. */
    public void a(LinearLayout preview, int selected) {
        this.preview = preview;
        previewIndex = selected;
        setColor(color, false);
    }

    private void setColor(int color, boolean updateEdit) {
        this.color = color;
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (updateEdit && colorEdit != null) {
            colorEdit.setText(e.a(color, alphaSlider != null));
        }
        View entry = preview == null ? null : preview.getChildAt(previewIndex);
        if (entry != null) {
            ((ImageView) entry.findViewById(d.b.image_preview)).setImageDrawable(new ColorDrawable(color));
        }
        invalidate();
    }

    private static float fraction(float position, int length) {
        return length <= 0 ? 0f : Math.max(0f, Math.min(1f, position / length));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hsv[0] = 360f * fraction(event.getX(), getWidth());
        hsv[1] = fraction(event.getY(), getHeight());
        setColor(Color.HSVToColor(Color.alpha(color), hsv), true);
        return true;
    }

    /** A touch on the lightness or alpha slider. */
    @Override
    public boolean onTouch(View slider, MotionEvent event) {
        float value = fraction(event.getX(), slider.getWidth());
        if (slider == lightnessSlider) {
            hsv[2] = value;
            setColor(Color.HSVToColor(Color.alpha(color), hsv), true);
        } else {
            setColor(color & 0x00FFFFFF | Math.round(value * 255) << 24, true);
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /** A valid "#RRGGBB" or "#AARRGGBB" typed into the hex field sets the color. */
    @Override
    public void afterTextChanged(Editable text) {
        String hex = text.toString().startsWith("#") ? text.toString().substring(1) : text.toString();
        if (!hex.matches("[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8}")) {
            return;
        }
        int typed = (int) Long.parseLong(hex, 16) | (hex.length() == 6 ? 0xFF000000 : 0);
        if (typed != color) {
            a(typed, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, width, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(new LinearGradient(0, 0, 0, height, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(hsv[0] / 360f * width, hsv[1] * height, 12, paint);
    }
}
