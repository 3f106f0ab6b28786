/*
 * Keeps the masks in a list whose order is the drawing order, with the last drawn on top.
 * ACTION_DOWN sets the selection, the dragged vertex and the whole-mask flag, and ACTION_MOVE
 * reads them. Each structural change, and the end of each drag, goes through changed(), which
 * redraws and tells the listener; moves during a drag only redraw. Edits change the DeviceMask and
 * MaskVertex objects in place, so whoever holds the objects given to setMasks sees the drags.
 */
package is.torratia.canary.ui.views.masking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.mask.DeviceMask;
import app.mask.MaskVertex;

/**
 * Draws a device's privacy masks over its picture and lets the user edit them: each mask is a
 * polygon whose vertices are stored as fractions (0..1) of the view's width and height. A touch
 * near a vertex of a mask drags that vertex; a touch inside a mask selects it and drags the whole
 * polygon. The selected mask is drawn stronger and can be deleted.
 */
public class MaskDrawingView extends View {

    /** Hears every change of the masks or of the selection. */
    public interface OnMaskChangeListener {
        void onMasksChanged(MaskDrawingView view);
    }

    /**
     * addMask stops at this count; setMasks does not check it.
     */
    public static final int MAX_MASKS = 3;

    private final List<DeviceMask> masks = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 24 dp in pixels. A touch within this distance of a vertex grabs it, and handles are drawn at
     * a third of it.
     */
    private final float touchRadius;
    /**
     * Index into masks, or -1 for none. It must be reset whenever the list changes, so it never
     * points past the end.
     */
    private int selected = -1;
    /**
     * Index of the dragged vertex within the selected mask, or -1 when no vertex drag is under
     * way.
     */
    private int draggedVertex = -1;
    private boolean draggingMask;
    /**
     * Last touch position in pixels, used to turn each move into a delta for whole-mask drags.
     */
    private float lastX;
    private float lastY;
    private OnMaskChangeListener listener;

    public MaskDrawingView(Context context) {
        this(context, null);
    }

    public MaskDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    public void setOnMaskChangeListener(OnMaskChangeListener listener) {
        this.listener = listener;
    }

    public void setMasks(List<DeviceMask> newMasks) {
        masks.clear();
        if (newMasks != null) {
            masks.addAll(newMasks);
        }
        // The old index could name a mask that is no longer there, so the selection is dropped.
        selected = -1;
        changed();
    }

    public List<DeviceMask> getMasks() {
        // Returns a new list holding the same mask objects. Adding to or removing from it leaves
        // this view alone, but edits to the objects still show here.
        return new ArrayList<>(masks);
    }

    public int getMaskCount() {
        return masks.size();
    }

    public boolean canAddMask() {
        return masks.size() < MAX_MASKS;
    }

    public boolean hasSelection() {
        return selected >= 0;
    }

    /** Adds a square mask in the middle of the picture and selects it; false when full. */
    public boolean addMask() {
        if (!canAddMask()) {
            return false;
        }
        DeviceMask mask = new DeviceMask();
        mask.setName("Mask " + (masks.size() + 1));
        mask.setEnabled(true);
        List<MaskVertex> vertices = new ArrayList<>();
        // Corners at 35% and 65% of each side give a square spanning 30% of the width and height,
        // going clockwise from the top left.
        float[][] corners = {{0.35f, 0.35f}, {0.65f, 0.35f}, {0.65f, 0.65f}, {0.35f, 0.65f}};
        for (float[] corner : corners) {
            MaskVertex vertex = new MaskVertex();
            vertex.setX(corner[0]);
            vertex.setY(corner[1]);
            vertices.add(vertex);
        }
        mask.setVertices(vertices);
        masks.add(mask);
        selected = masks.size() - 1;
        changed();
        return true;
    }

    /** Removes the selected mask; false when none is selected. */
    public boolean deleteSelectedMask() {
        if (selected < 0) {
            return false;
        }
        // remove(int) removes by index. The selection is cleared afterwards because later indices
        // shift.
        masks.remove(selected);
        selected = -1;
        changed();
        return true;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onMasksChanged(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < masks.size(); i++) {
            List<MaskVertex> vertices = masks.get(i).getVertices();
            // A mask without vertices has no first point for moveTo, so it is skipped.
            if (vertices.isEmpty()) {
                continue;
            }
            path.reset();
            for (int v = 0; v < vertices.size(); v++) {
                float x = vertices.get(v).getX() * getWidth();
                float y = vertices.get(v).getY() * getHeight();
                if (v == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // The selected mask gets a darker translucent black, alpha 160 of 255 against 110.
            fillPaint.setColor(i == selected ? Color.argb(160, 0, 0, 0) : Color.argb(110, 0, 0, 0));
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, linePaint);
            if (i == selected) {
                for (MaskVertex vertex : vertices) {
                    canvas.drawCircle(vertex.getX() * getWidth(), vertex.getY() * getHeight(), touchRadius / 3, handlePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggedVertex = -1;
                draggingMask = false;
                if (!pickVertex(x, y)) {
                    // A miss on every vertex and every mask sets selected to -1, which clears the
                    // selection.
                    int hit = maskAt(x, y);
                    selected = hit;
                    draggingMask = hit >= 0;
                    changed();
                }
                lastX = x;
                lastY = y;
                // The parent is told to stop intercepting only when this touch grabbed a vertex or
                // a mask. A press on empty picture can still reach an enclosing scroller.
                if (getParent() != null && (draggingMask || draggedVertex >= 0)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected >= 0 && draggedVertex >= 0) {
                    MaskVertex vertex = masks.get(selected).getVertices().get(draggedVertex);
                    // A vertex follows the finger directly, clamped to the picture: an x of -10 px
                    // gives 0.
                    vertex.setX(clamp(x / getWidth()));
                    vertex.setY(clamp(y / getHeight()));
                    invalidate();
                } else if (selected >= 0 && draggingMask) {
                    // A whole mask moves by the pixel delta since the last event, converted to
                    // fractions of the view.
                    moveMask(masks.get(selected), (x - lastX) / getWidth(), (y - lastY) / getHeight());
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener hears of a drag once, when it ends, rather than on each move.
                if (draggedVertex >= 0 || draggingMask) {
                    changed();
                }
                draggedVertex = -1;
                draggingMask = false;
                // Only a lift counts as a click; a cancel does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Takes the vertex near the touch, the selected mask's vertices first. */
    private boolean pickVertex(float x, float y) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = masks.size() - 1; i >= 0; i--) {
                // Pass 0 visits only the selected mask and pass 1 all the others, topmost first.
                // Where vertices overlap, the selected mask's handle wins.
                if ((pass == 0) != (i == selected)) {
                    continue;
                }
                List<MaskVertex> vertices = masks.get(i).getVertices();
                for (int v = 0; v < vertices.size(); v++) {
                    float dx = vertices.get(v).getX() * getWidth() - x;
                    float dy = vertices.get(v).getY() * getHeight() - y;
                    // Comparing squared distances avoids a square root. With touchRadius 48 px, a
                    // vertex 30 px right and 30 px down is taken, since 1800 ≤ 2304.
                    if (dx * dx + dy * dy <= touchRadius * touchRadius) {
                        // Grabbing a vertex of another mask also selects that mask.
                        selected = i;
                        draggedVertex = v;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The topmost mask that contains the point, or -1 (even-odd ray casting). */
    private int maskAt(float x, float y) {
        // Works in fractions so the point compares directly with the stored vertices.
        float px = x / getWidth();
        float py = y / getHeight();
        for (int i = masks.size() - 1; i >= 0; i--) {
            List<MaskVertex> vertices = masks.get(i).getVertices();
            boolean inside = false;
            // b trails a by one and starts at the last vertex, so every edge, including the
            // closing one, is visited once.
            for (int a = 0, b = vertices.size() - 1; a < vertices.size(); b = a++) {
                MaskVertex va = vertices.get(a);
                MaskVertex vb = vertices.get(b);
                // An edge counts when it straddles the point's height and the crossing lies to the
                // right of the point; an odd count means inside. The straddle test also keeps the
                // divisor from being zero.
                if ((va.getY() > py) != (vb.getY() > py)
                        && px < (vb.getX() - va.getX()) * (py - va.getY()) / (vb.getY() - va.getY()) + va.getX()) {
                    inside = !inside;
                }
            }
            if (inside) {
                return i;
            }
        }
        return -1;
    }

    /** Moves every vertex by the same amount, stopping at the picture's edges. */
    private static void moveMask(DeviceMask mask, float dx, float dy) {
        for (MaskVertex vertex : mask.getVertices()) {
            // The allowed shift shrinks to what the vertex nearest each edge permits, so the shape
            // keeps its form at the border. With vertices at x 0.1 and 0.6, a dx of -0.3 becomes
            // -0.1.
            dx = Math.max(dx, -vertex.getX());
            dx = Math.min(dx, 1 - vertex.getX());
            dy = Math.max(dy, -vertex.getY());
            dy = Math.min(dy, 1 - vertex.getY());
        }
        // The shift is applied only after the limits of all vertices are known.
        for (MaskVertex vertex : mask.getVertices()) {
            vertex.setX(vertex.getX() + dx);
            vertex.setY(vertex.getY() + dy);
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
