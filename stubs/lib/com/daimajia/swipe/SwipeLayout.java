// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout, not served by Maven Central):
// a FrameLayout whose last child is the surface and whose other child (the first) is the bottom
// view laid under it at the right edge. open() slides the surface left by the bottom view's width
// and shows the bottom view, close() slides it back and hides it; a horizontal drag on the surface
// does the same. Listeners hear each step.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one bottom view, dragged from the right edge, is handled here; the library's SwipeLayout
 * also takes bottom views on other edges, a chosen drag edge and show modes, none of which exist
 * in this stub.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public enum Status { Middle, Open, Close }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private ValueAnimator animator;
    private Status status = Status.Close;
    private float downX;
    private float downTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeAllSwipeListener() {
        swipeListeners.clear();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View bottom = getBottomView();
        if (bottom != null) {
            // the bottom view sits at the right edge, under the surface, hidden until opened
            LayoutParams params = (LayoutParams) bottom.getLayoutParams();
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            bottom.setLayoutParams(params);
            bottom.setVisibility(status == Status.Close ? INVISIBLE : VISIBLE);
        }
    }

    public void open(boolean smooth) {
        moveTo(-dragDistance(), smooth);
    }

    public void close(boolean smooth) {
        moveTo(0f, smooth);
    }

    private float dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0f : bottom.getWidth();
    }

    private void moveTo(final float target, boolean smooth) {
        final View surface = getSurfaceView();
        if (surface == null || getBottomView() == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (!smooth) {
            setOffset(surface, target);
            return;
        }
        animator = ValueAnimator.ofFloat(surface.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset(surface, (Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setOffset(surface, target);
            }
        });
        animator.start();
    }

    private void setOffset(View surface, float offset) {
        float distance = dragDistance();
        offset = Math.max(-distance, Math.min(0f, offset));
        Status before = status;
        surface.setTranslationX(offset);
        View bottom = getBottomView();
        Status now = offset == 0f ? Status.Close : (offset <= -distance ? Status.Open : Status.Middle);
        if (bottom != null) {
            bottom.setVisibility(now == Status.Close ? INVISIBLE : VISIBLE);
        }
        if (before == now) {
            if (now == Status.Middle) {
                dispatchUpdate((int) offset);
            }
            return;
        }
        status = now;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (before == Status.Close) {
                listener.onStartOpen(this);
            } else if (before == Status.Open) {
                listener.onStartClose(this);
            }
        }
        dispatchUpdate((int) offset);
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (now == Status.Open) {
                listener.onOpen(this);
            } else if (now == Status.Close) {
                listener.onClose(this);
            }
        }
    }

    private void dispatchUpdate(int left) {
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onUpdate(this, left, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        if (surface == null || getBottomView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTranslation = surface.getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        if (surface == null || getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (animator != null) {
                    animator.cancel();
                }
                setOffset(surface, downTranslation + event.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    // Both velocities are always zero in this stub, unlike the library's
                    // SwipeLayout, which passes the release speed that its drag tracking measured.
                    listener.onHandRelease(this, 0f, 0f);
                }
                // past half way it opens, otherwise it closes
                if (surface.getTranslationX() < -dragDistance() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
