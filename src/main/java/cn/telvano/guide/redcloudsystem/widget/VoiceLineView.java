package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Sound-level line for speech input: a few sine waves across the view whose height follows the
 * last volume given (0 is a flat line, MAX_VOLUME or more fills the view's height).
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 180;
    private static final int LINES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    /** Shifts the waves a little on every new volume, so the line moves while someone speaks. */
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.primary_color));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (width == 0) return;
        float centerY = getHeight() / 2f;
        float amplitude = centerY * volume / MAX_VOLUME;
        for (int line = 0; line < LINES; line++) {
            // Each further line is lower and fainter.
            float lineAmplitude = amplitude * (1f - line * 0.3f);
            paint.setAlpha(255 - line * 70);
            path.reset();
            path.moveTo(0, centerY);
            for (int x = 0; x <= width; x += 4) {
                // The envelope keeps both ends of the line on the centre.
                double envelope = Math.sin(Math.PI * x / width);
                double wave = Math.sin(4 * Math.PI * x / width + phase + line);
                path.lineTo(x, centerY + (float) (lineAmplitude * envelope * wave));
            }
            canvas.drawPath(path, paint);
        }
    }
}
