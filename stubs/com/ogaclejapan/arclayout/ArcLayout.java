// Stand-in for ArcLayout (com.ogaclejapan.arclayout): the library is not available here, so this
// small ViewGroup fans its children out evenly along a half circle centred near its bottom centre.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        // This stub ignores any arc attributes in attrs and always fans its children over a fixed
        // half circle, unlike ArcLayout, which reads its arc origin and radius from its layout
        // attributes.
        super(context, attrs);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentWidth = right - left - getPaddingLeft() - getPaddingRight();
        int contentHeight = bottom - top - getPaddingTop() - getPaddingBottom();

        int visibleCount = 0;
        int maxChildSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            visibleCount++;
            maxChildSize = Math.max(maxChildSize,
                    Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        if (visibleCount == 0) {
            return;
        }

        // The arc's centre sits half a child above the bottom centre, so the end children show whole.
        int centerX = getPaddingLeft() + contentWidth / 2;
        int centerY = getPaddingTop() + contentHeight - maxChildSize / 2;
        int radius = Math.max(0, Math.min(contentWidth / 2, contentHeight) - maxChildSize / 2);

        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            double degrees = visibleCount == 1 ? 90 : 180 - index * 180.0 / (visibleCount - 1);
            double radians = Math.toRadians(degrees);
            int x = centerX + (int) Math.round(radius * Math.cos(radians));
            int y = centerY - (int) Math.round(radius * Math.sin(radians));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            child.layout(x - childWidth / 2, y - childHeight / 2,
                    x - childWidth / 2 + childWidth, y - childHeight / 2 + childHeight);
            index++;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
