/*
 * Moves its content by scrolling to a negative scroll Y, so offset = -scrollY counts pixels down
 * from the top. A finger drag moves the content directly, clamped to [minOffset, the exit or
 * closed limit]. On release, settle picks a target state, and smoothTo animates there with the
 * Scroller, which computeScroll drives frame by frame. The new status is committed and reported
 * only when the animation ends. onInterceptTouchEvent decides when a gesture belongs to the panel
 * rather than to its children. onScrollChanged turns every offset change into progress and
 * child-scroll callbacks.
 */
package com.garralin.configtasklib.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Bottom sheet that slides its content vertically between three positions, measured from its top:
 * OPENED at minOffset, CLOSED at maxOffset, EXIT at exitOffset. setMaxOffset and setExitOffset take
 * the height left visible in that state (stored as screen height minus it). A drag is taken over
 * from the children when the content is not fully opened, or when it is and the content under the
 * finger cannot scroll further up. needIntercepted makes the panel keep every touch (children
 * receive none).
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        OPENED, CLOSED, EXIT
    }

    public interface OnScrollChangedListener {
        /**
         * 0..1 between OPENED (0) and CLOSED (1); 0..-1 between CLOSED and EXIT.
         */
        void onScrollProgressChanged(float progress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    /**
     * Without a fling, a drag ending past this fraction of the open-to-closed span closes. For
     * example, min 0 and max 1000 give a boundary at 500.
     */
    private static final float CLOSE_FACTOR = 0.5f;
    /**
     * A drag needs to pass only 1 - 0.8 = 20% of the closed-to-exit span to exit. For example, max
     * 1000 and exit 1600 give a boundary at 1120.
     */
    private static final float EXIT_FACTOR = 0.8f;
    private static final int DURATION = 300;

    /**
     * Offsets are pixels from the top, normally minOffset < maxOffset < exitOffset; these public
     * fields can be written directly, bypassing the setters' screen-height conversion.
     */
    public int minOffset = 0;
    public int maxOffset = 0;
    public int exitOffset = 0;
    public boolean needIntercepted = false;

    private boolean isSupportExit = false;
    private boolean allowHorizontalScroll = true;
    private Status currentStatus = Status.OPENED;
    private OnScrollChangedListener listener;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // Four times the system minimum, so that only a clear flick counts as a fling in settle.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int visibleHeight) {
        // For example, on a 2000 px screen, a visible height of 300 stores maxOffset 1700.
        this.maxOffset = getScreenHeight() - visibleHeight;
    }

    public void setExitOffset(int visibleHeight) {
        this.exitOffset = getScreenHeight() - visibleHeight;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void setToOpen() {
        jumpTo(minOffset, Status.OPENED);
    }

    public void setToClosed() {
        jumpTo(maxOffset, Status.CLOSED);
    }

    public void setToExit() {
        jumpTo(exitOffset, Status.EXIT);
    }

    public void scrollToOpen() {
        smoothTo(minOffset, Status.OPENED);
    }

    public void scrollToClose() {
        smoothTo(maxOffset, Status.CLOSED);
    }

    public void scrollToExit() {
        smoothTo(exitOffset, Status.EXIT);
    }

    private void jumpTo(int offset, Status status) {
        scroller.forceFinished(true);
        // Cancels any pending animation status so it cannot overwrite this jump when the next
        // frame computes the scroll.
        pendingStatus = null;
        scrollTo(0, -offset);
        currentStatus = status;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    private Status pendingStatus;

    private void smoothTo(int offset, Status status) {
        scroller.forceFinished(true);
        // Distance in scroll units from the current position to the target. For example, at offset
        // 1000 going to 0, scrollY goes from -1000 to 0, so dy is 1000.
        int dy = -offset - getScrollY();
        if (dy == 0) {
            currentStatus = status;
            if (listener != null) {
                listener.onScrollFinished(status);
            }
            return;
        }
        // Committed in computeScroll once the Scroller reports it is done, not now.
        pendingStatus = status;
        scroller.startScroll(0, getScrollY(), 0, dy, DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (pendingStatus != null) {
            currentStatus = pendingStatus;
            pendingStatus = null;
            if (listener != null) {
                listener.onScrollFinished(currentStatus);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Skipped while min and max are equal, since the progress division would be by zero.
        if (listener == null || maxOffset == minOffset) {
            return;
        }
        int offset = -t;
        if (offset <= maxOffset) {
            listener.onScrollProgressChanged((float) (offset - minOffset) / (maxOffset - minOffset));
        } else if (exitOffset != maxOffset) {
            // maxOffset - exitOffset is negative when exit lies below closed. For example, max
            // 1000, exit 1600 and offset 1300 give 300 / -600 = -0.5.
            listener.onScrollProgressChanged((float) (offset - maxOffset) / (maxOffset - exitOffset));
        }
        listener.onChildScroll(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (needIntercepted) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A touch that lands during an animation stops it and takes the gesture straight
                // away.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Any vertical drag is taken while the panel is not fully open at minOffset.
                    if (currentStatus != Status.OPENED || -getScrollY() != minOffset) {
                        dragging = true;
                    } else if (dy > 0 && !childCanScrollUpAt(this, ev.getX(), ev.getY() + getScrollY())) {
                        dragging = true;
                    }
                } else if (!allowHorizontalScroll && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The move is relative to the previous event; lastY is also updated during
                // interception, so the first move after a takeover does not jump.
                int delta = (int) (event.getY() - lastY);
                lastY = event.getY();
                int limit = isSupportExit ? exitOffset : maxOffset;
                // For example, with min 0 and max 1000, no exit support, offset 950 and delta +80,
                // the target 1030 is clamped to 1000.
                int target = Math.max(minOffset, Math.min(limit, -getScrollY() + delta));
                scrollTo(0, -target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                // The tracker is recycled at the end of each gesture and obtained again on the
                // next event.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                settle(vy);
                return true;
            default:
                return true;
        }
    }

    /** Moves to the state the drag ended nearest to, or the next one in the fling direction. */
    private void settle(float vy) {
        int offset = -getScrollY();
        // A fling goes to the neighbouring state in its direction. Upward (vy < 0) from below
        // closed goes to closed, otherwise to open. Downward from above closed goes to closed,
        // otherwise to exit when supported.
        if (Math.abs(vy) > minFlingVelocity) {
            if (vy < 0) {
                if (offset > maxOffset) {
                    scrollToClose();
                } else {
                    scrollToOpen();
                }
            } else if (offset < maxOffset) {
                scrollToClose();
            } else if (isSupportExit) {
                scrollToExit();
            } else {
                scrollToClose();
            }
            return;
        }
        float closeValue = minOffset + (maxOffset - minOffset) * CLOSE_FACTOR;
        if (offset < closeValue) {
            scrollToOpen();
        } else if (isSupportExit && offset > maxOffset + (exitOffset - maxOffset) * (1 - EXIT_FACTOR)) {
            scrollToExit();
        } else {
            scrollToClose();
        }
    }

    /** Whether a visible descendant under (x, y) (in this view's content coordinates) can scroll up. */
    private static boolean childCanScrollUpAt(android.view.ViewGroup group, float x, float y) {
        // Children are checked from last to first, so the child drawn on top is tested first.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // x is shifted by the parent's horizontal scroll here, while y arrives already
            // including the parent's vertical scroll, so the root caller adds scrollY itself.
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y - child.getTop();
            if (cx < 0 || cy < 0 || cx > child.getWidth() || cy > child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof android.view.ViewGroup
                    && childCanScrollUpAt((android.view.ViewGroup) child, cx, cy + child.getScrollY())) {
                return true;
            }
        }
        return false;
    }
}
