/*
 * Keeps one Matrix that maps bitmap coordinates to view coordinates. Placement, dragging, scaling
 * and rotation all edit it, and drawing, hit-testing and the corner handles all read it.
 * setWaterMark may be called before layout, so place waits until onSizeChanged gives the view a
 * non-zero width. The gesture mode is chosen on ACTION_DOWN and kept through MOVE, with the
 * previous touch point carried between events. ACTION_UP removes the view and notifies the
 * listener only for a delete gesture.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.new_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bitmap sticker placed over the collage. One finger drags it, the handle at its bottom-right
 * corner scales and rotates it, and the handle at its top-left corner deletes it. Handles show
 * only while the sticker is focusable. Touches that miss the sticker are not consumed, so they
 * reach the views below.
 */
public class StickerView extends View {
    /**
     * Gesture modes held in mMode from ACTION_DOWN until UP or CANCEL.
     */
    private static final int NONE = 0, DRAG = 1, SCALE = 2, DELETE = 3;
    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 12 dp in pixels. Handles are drawn at this radius but hit-tested at twice it, so at density
     * 2.0 they are drawn at 24 px and hit within 48 px.
     */
    private final float mHandleRadius;
    /**
     * True once the current bitmap has been fitted and centred. setWaterMark resets it so a new
     * bitmap is placed afresh.
     */
    private boolean mPlaced;
    private int mMode = NONE;
    /**
     * The previous touch point, updated at the end of every handled event, so each MOVE delta
     * covers a single event.
     */
    private float mLastX, mLastY;
    private OnStickerDeleteListener mOnStickerDeleteListener;

    public StickerView(Context context) {
        super(context);
        mHandleRadius = 12 * context.getResources().getDisplayMetrics().density;
        // The stroke width affects only the outline lines; the bitmap and the filled handle
        // circles ignore it.
        mPaint.setStrokeWidth(2);
        // Starts focusable, so a new sticker shows its outline and handles.
        setFocusable(true);
    }

    public void setWaterMark(Bitmap bitmap) {
        mBitmap = bitmap;
        mPlaced = false;
        place();
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        mOnStickerDeleteListener = listener;
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Focusability decides whether handles are drawn and hit-tested, so every change triggers
        // a redraw.
        super.setFocusable(focusable);
        invalidate();
    }

    /** The sticker's current bounds in this view's coordinates. */
    public RectF getContentRect() {
        // Needs a bitmap to have been set. For a rotated sticker this is the axis-aligned box
        // around the rotated corners, so a drag can start just outside the visible bitmap.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    /** Centres the bitmap, fitted into half of the view's shorter side, once the view has a size. */
    private void place() {
        // getWidth() is 0 before layout, and onSizeChanged calls back here once a size exists.
        // mPlaced keeps later size changes from undoing the user's moves.
        if (mBitmap == null || mPlaced || getWidth() == 0) {
            return;
        }
        // Example: a 1000x800 view with a 400x200 bitmap gives 800 / 2 / 400 = 1.0, while a
        // 2000-wide bitmap gives 0.2.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        // Centres the scaled bitmap. In the first example above this gives (1000 - 400) / 2 = 300
        // and (800 - 200) / 2 = 300.
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        mPlaced = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private float[] corners() {
        // Corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left. After
        // mapping, c[0..1] is the delete handle and c[4..5] is the scale handle.
        float[] points = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        mMatrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        if (isFocusable()) {
            float[] c = corners();
            mPaint.setColor(Color.WHITE);
            // The % 8 wraps the last corner back to the first, which closes the outline.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], mPaint);
            }
            mPaint.setColor(Color.RED);
            // The delete handle is at the top-left corner and the scale handle at the
            // bottom-right. Both follow any rotation, since they use the mapped corners.
            canvas.drawCircle(c[0], c[1], mHandleRadius, mPaint);
            mPaint.setColor(Color.GREEN);
            canvas.drawCircle(c[4], c[5], mHandleRadius, mPaint);
        }
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        // The hit radius is double the drawn radius, so the touch target is larger than the
        // visible circle.
        return Math.hypot(x - hx, y - hy) <= 2 * mHandleRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // Without a bitmap, every touch passes through to the views below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is tested before scale, so if the two handles overlap on a very small
                // sticker, delete wins.
                if (isFocusable() && onHandle(x, y, c[0], c[1])) {
                    mMode = DELETE;
                } else if (isFocusable() && onHandle(x, y, c[4], c[5])) {
                    mMode = SCALE;
                } else if (getContentRect().contains(x, y)) {
                    mMode = DRAG;
                } else {
                    // Returning false on DOWN means the rest of the gesture is not sent to this
                    // view, so it reaches the views beneath.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                RectF rect = getContentRect();
                // The centre of the bounding box is the pivot for both scaling and rotation.
                float cx = rect.centerX(), cy = rect.centerY();
                if (mMode == DRAG) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == SCALE) {
                    // The ratio of the finger's distance from the centre now to its distance
                    // before: moving from 50 px away to 75 px away scales by 1.5.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(mLastX - cx, mLastY - cy));
                    mMatrix.postScale(scale, scale, cx, cy);
                    // Rotates by the change in the finger's angle around the centre. atan2 works
                    // in radians, so the difference is converted to degrees for Matrix.
                    mMatrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(mLastY - cy, mLastX - cx)), cx, cy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Once DOWN landed on the delete handle, releasing anywhere deletes the sticker,
                // not only releasing over the handle.
                if (mMode == DELETE && getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (mOnStickerDeleteListener != null) {
                        mOnStickerDeleteListener.onDelete(this);
                    }
                }
                mMode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture resets the mode without deleting.
                mMode = NONE;
                break;
        }
        // The point is also recorded on DOWN, so the first MOVE measures from the touch-down
        // point.
        mLastX = x;
        mLastY = y;
        // Handled gestures are consumed, which keeps the gesture's later events on this view.
        return true;
    }

    public interface OnStickerDeleteListener {
        void onDelete(StickerView stickerView);
    }
}
