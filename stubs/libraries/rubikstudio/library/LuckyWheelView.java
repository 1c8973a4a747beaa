/*
 * Stand-in for the lucky wheel library (no registry here serves it): draws one coloured segment
 * per item with its text, and spins so that the target segment ends under the pointer at the top.
 */
package rubikstudio.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    /** Degrees the wheel is turned clockwise. */
    private float rotation;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    /** Turns a few whole rounds, ending with the middle of segment {@code index} at the top. */
    public void startLuckyWheelWithTargetIndex(int index) {
        if (items.isEmpty()) {
            return;
        }
        float sweep = 360f / items.size();
        // Segment i spans [i * sweep, (i + 1) * sweep) clockwise from the top before turning.
        float target = 360f - (index * sweep + sweep / 2);
        float start = rotation % 360f;
        float end = 360f * 5 + target;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rotation = end;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size == 0 || items.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - 16;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / items.size();
        paint.setTextSize(r / 6);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            // Canvas angles start at 3 o'clock; -90 puts segment 0 at the top.
            float startAngle = -90 + rotation + i * sweep;
            paint.setColor(items.get(i).color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, startAngle, sweep, true, paint);
            double mid = Math.toRadians(startAngle + sweep / 2);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(items.get(i).topText),
                    (float) (cx + Math.cos(mid) * r * 0.7), (float) (cy + Math.sin(mid) * r * 0.7), paint);
        }
        Path pointer = new Path();
        pointer.moveTo(cx - 14, cy - r - 16);
        pointer.lineTo(cx + 14, cy - r - 16);
        pointer.lineTo(cx, cy - r + 12);
        pointer.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(pointer, paint);
    }
}
