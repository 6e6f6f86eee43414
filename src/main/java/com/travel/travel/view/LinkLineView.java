/*
 * A custom View that keeps the two columns, the links so far and the verdict, and draws all of
 * them on every onDraw. setData fills and sorts the columns and resets links and wrong.
 * onTouchEvent turns a press on a left box and a release on a right box into a call to link, which
 * calls judge once every item is taken; judge then fills wrong and tells the listener. Positions
 * come only from row index and view size through boxOf, so hit testing and drawing share one
 * geometry.
 */
package com.travel.travel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.travel.travel.entity.LinkDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 场景配对 matching game: the items of one data set in a left and a right column. A touch drawn
 * from a left item to a right item links them; a new link from the same left item or to the same
 * right item replaces the old one. Once every item is linked, each link is judged (a left and a
 * right item belong together when their q_num is equal), the wrong links and their items are drawn
 * red and the listener gets the result.
 */
public class LinkLineView extends View {

    public interface OnChoiceResultListener {
        /**
         * errorZone holds the texts of the left items linked wrongly, joined by "、"; empty on
         * success.
         */
        void onResult(boolean isSuccess, String errorZone);
    }

    private static final int LINE_COLOR = Color.parseColor("#2196F3");
    private static final int WRONG_COLOR = Color.RED;

    private final List<LinkDataBean> leftItems = new ArrayList<>();
    private final List<LinkDataBean> rightItems = new ArrayList<>();
    /**
     * Decoded asset pictures keyed by path, kept across setData calls so a path is decoded only
     * once. A failed decode is stored as null; it is not retried, and drawItem then shows the text
     * instead.
     */
    private final Map<String, Bitmap> images = new HashMap<>();
    /**
     * links[i] is the index of the right item that left item i is linked to, or -1.
     */
    private int[] links = new int[0];
    /**
     * wrong[i] is set by judge for left item i and cleared by every new link, so red marks last
     * only until the next change.
     */
    private boolean[] wrong = new boolean[0];
    /**
     * The left item the current drag started on, or -1 when no drag is in progress; while it is
     * set, onDraw draws a gray line from it to touchX/touchY.
     */
    private int touchedLeft = -1;
    private float touchX, touchY;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnChoiceResultListener listener;

    public LinkLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density; at density 2 the stroke is 4 px and the text 28 px.
        paint.setStrokeWidth(2 * density);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChoiceResultListener(OnChoiceResultListener listener) {
        this.listener = listener;
    }

    /**
     * Items with col 0 go to the left column, the others to the right, each in the order of row.
     */
    public void setData(List<LinkDataBean> data) {
        leftItems.clear();
        rightItems.clear();
        if (data != null) {
            for (LinkDataBean item : data) {
                (item.getCol() == 0 ? leftItems : rightItems).add(item);
                if (!TextUtils.isEmpty(item.getImage()) && !images.containsKey(item.getImage())) {
                    images.put(item.getImage(), loadImage(item.getImage()));
                }
            }
        }
        // Only the order of row values matters, not the values themselves: rows 2, 5 and 9 take
        // slots 0, 1 and 2, and the list order of the data set is irrelevant.
        Collections.sort(leftItems, (a, b) -> a.getRow() - b.getRow());
        Collections.sort(rightItems, (a, b) -> a.getRow() - b.getRow());
        // links and wrong are sized by the left column and start unlinked, so links to the old
        // data are dropped.
        links = new int[leftItems.size()];
        Arrays.fill(links, -1);
        wrong = new boolean[leftItems.size()];
        // A new layout pass is needed because the measured height depends on the row count.
        requestLayout();
        invalidate();
    }

    private Bitmap loadImage(String path) {
        try (InputStream in = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The longer column sets the row count, with at least one row, so an empty view still measures
     * a row and boxOf never divides by zero.
     */
    private int rows() {
        return Math.max(1, Math.max(leftItems.size(), rightItems.size()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for 64 dp per row; four rows at density 2 ask for 512 px. resolveSize uses the
        // parent's size when it is exact and caps the request when the parent gives a limit.
        int height = resolveSize((int) (rows() * 64 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Puts the box of item index of the left (or right) column into box.
     */
    private void boxOf(boolean left, int index) {
        // Left boxes run from pad to 40% of the width and right boxes from 60% to width minus pad,
        // which leaves the middle for lines. Example: a 720×512 view with 4 rows at density 2 has
        // pad 16 and row height 128, so left box 1 is x 16–288, y 136–248, and right box 1 is x
        // 432–704.
        float rowHeight = (float) getHeight() / rows();
        float pad = 8 * density;
        float x = left ? pad : getWidth() * 0.6f;
        box.set(x, index * rowHeight + pad / 2, x + getWidth() * 0.4f - pad, (index + 1) * rowHeight - pad / 2);
    }

    /**
     * Linear scan; a point in the gaps or in the middle strip gives -1. It overwrites the shared
     * box field as it goes.
     */
    private int itemAt(boolean left, float x, float y) {
        int count = left ? leftItems.size() : rightItems.size();
        for (int i = 0; i < count; i++) {
            boxOf(left, i);
            if (box.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event stores its coordinates, so moves, which fall to default, still move the drag
        // line on the invalidate below.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedLeft = itemAt(true, touchX, touchY);
                if (touchedLeft == -1) {
                    // Returning false declines the gesture, so this view gets no further events
                    // until the next down.
                    return false;
                }
                // Keeps a scrolling parent from taking the drag before the release.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // A release outside every right box ends the drag without a link.
                int right = itemAt(false, touchX, touchY);
                if (touchedLeft != -1 && right != -1) {
                    link(touchedLeft, right);
                }
                touchedLeft = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedLeft = -1;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void link(int left, int right) {
        // Freeing the right item from any other left item keeps each right item on at most one
        // link.
        for (int i = 0; i < links.length; i++) {
            if (links[i] == right) {
                links[i] = -1;
            }
        }
        links[left] = right;
        // Any change clears the last verdict, so red marks vanish until the board is full again.
        Arrays.fill(wrong, false);
        int linked = 0;
        for (int r : links) {
            if (r != -1) {
                linked++;
            }
        }
        // Needs every left item linked and as many links as right items; since targets are unique,
        // that means every right item is taken. When the columns differ in size, judge never runs.
        if (linked == leftItems.size() && linked == rightItems.size()) {
            judge();
        }
    }

    private void judge() {
        StringBuilder errorZone = new StringBuilder();
        for (int i = 0; i < links.length; i++) {
            // Every links[i] is a valid index here because judge runs only when none is -1. Wrong
            // items 故宫 and 西湖 give errorZone 故宫、西湖.
            wrong[i] = leftItems.get(i).getQNum() != rightItems.get(links[i]).getQNum();
            if (wrong[i]) {
                if (errorZone.length() > 0) {
                    errorZone.append("、");
                }
                errorZone.append(leftItems.get(i).getContent());
            }
        }
        invalidate();
        if (listener != null) {
            listener.onResult(errorZone.length() == 0, errorZone.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < leftItems.size(); i++) {
            // Items are drawn first, then links, then the drag line, so lines lie on top of the
            // boxes.
            drawItem(canvas, true, i, leftItems.get(i), wrong[i]);
        }
        for (int i = 0; i < rightItems.size(); i++) {
            boolean wrongTarget = false;
            for (int l = 0; l < links.length; l++) {
                // A right item is red when any left item linked to it was judged wrong.
                wrongTarget |= links[l] == i && wrong[l];
            }
            drawItem(canvas, false, i, rightItems.get(i), wrongTarget);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < links.length; i++) {
            if (links[i] == -1) {
                continue;
            }
            boxOf(true, i);
            // The start point is saved before boxOf overwrites box; each line runs from the middle
            // of the left box's right edge to the middle of the right box's left edge.
            float startX = box.right, startY = box.centerY();
            boxOf(false, links[i]);
            paint.setColor(wrong[i] ? WRONG_COLOR : LINE_COLOR);
            canvas.drawLine(startX, startY, box.left, box.centerY(), paint);
        }
        if (touchedLeft != -1) {
            boxOf(true, touchedLeft);
            paint.setColor(Color.GRAY);
            canvas.drawLine(box.right, box.centerY(), touchX, touchY, paint);
        }
    }

    private void drawItem(Canvas canvas, boolean left, int index, LinkDataBean item, boolean isWrong) {
        boxOf(left, index);
        // A picture is stretched to fill the box and replaces the text, so a wrong picture item
        // shows red only in its frame.
        Bitmap image = TextUtils.isEmpty(item.getImage()) ? null : images.get(item.getImage());
        if (image != null) {
            canvas.drawBitmap(image, null, box, null);
        } else {
            String text = TextUtils.ellipsize(item.getContent(), textPaint, box.width() - 8 * density,
                    TextUtils.TruncateAt.END).toString();
            textPaint.setColor(isWrong ? WRONG_COLOR : Color.BLACK);
            // Moving the baseline by half of ascent plus descent centres the glyphs vertically;
            // ascent -26 and descent 7 put the baseline 9.5 px below the box centre.
            canvas.drawText(text, box.centerX(), box.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(isWrong ? WRONG_COLOR : Color.GRAY);
        canvas.drawRect(box, paint);
    }
}
