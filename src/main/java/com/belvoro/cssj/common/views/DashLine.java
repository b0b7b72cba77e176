/*
 * Draws a horizontal dashed line across the middle of the view using repeated drawLine calls.
 */
package com.belvoro.cssj.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashLine extends View {
    /**
     * The defaults are in pixels; the setters take dp and convert it.
     */
    private int offset = 10;
    private int dashWidth = 20;
    private Paint paintLine = new Paint();

    public DashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintLine.setColor(Color.LTGRAY);
        // The default stroke is 4px until setHeight gives a dp value.
        paintLine.setStrokeWidth(4);
    }

    public void setColor(int color) {
        paintLine.setColor(color);
        invalidate();
    }

    private int dp2px(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);

    }

    public void setHeight(int height) {
        paintLine.setStrokeWidth(dp2px(height));
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = dp2px(offset);
        invalidate();
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dp2px(dashWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Each step moves by dash plus gap, e.g. width 100, dash 20 and gap 10 draw dashes from 0,
        // 30, 60 and 90; the sum must be positive for i to advance.
        for (int i = 0; i < width; i += dashWidth + offset) {
            canvas.drawLine(i, height / 2, i + dashWidth, height / 2, paintLine);
        }
    }
}
