package br.com.zalbenia.escolaemmovimento.nomeescola.utils.components.segmentedControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

/**
 * A row of segments, one per child view of its layout, of which one is selected at a time (the
 * first at the start). A tap selects the segment and tells the listener its index.
 */
public class SegmentedControl extends LinearLayout {

    public interface OnSegmentedControlClickListener {
        void onSegmentClick(int index);
    }

    private int cornerRadius;
    /**
     * Stays grey until setSelectedColor is called.
     */
    private int selectedColor = Color.GRAY;
    /**
     * Starts at 0, so the first child is selected before any tap.
     */
    private int selectedIndex;
    private OnSegmentedControlClickListener listener;

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Clicks are bound once, to the children inflated from the layout. A child added later
        // gets no handler and cannot be picked by a tap.
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own segment's index.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        paint();
    }

    /** The radius in dp of the segments' corners. */
    public void setCornerRadius(int radius) {
        // Only the pixel value is kept. For example, 12 dp at density 2 is stored as 24.
        cornerRadius = ThemeUtils.dpToPx(getResources(), radius);
        paint();
    }

    /** The selected segment is filled with this colour; the others are white, with text in it. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        paint();
    }

    public void setOnSegmentedControlClick(OnSegmentedControlClickListener listener) {
        this.listener = listener;
    }

    /**
     * Repaints before the listener runs, so the new selection is already shown. A tap on the
     * segment that is already selected still notifies.
     */
    private void select(int index) {
        selectedIndex = index;
        paint();
        if (listener != null) {
            listener.onSegmentClick(index);
        }
    }

    /**
     * Each pass gives every segment a new drawable, so no two segments share a background. A child
     * that is not a TextView gets the background only.
     */
    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == selectedIndex;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(cornerRadius);
            background.setStroke(ThemeUtils.dpToPx(getResources(), 1), Color.WHITE);
            background.setColor(selected ? selectedColor : Color.WHITE);
            View segment = getChildAt(i);
            segment.setBackground(background);
            segment.setSelected(selected);
            if (segment instanceof TextView) {
                ((TextView) segment).setTextColor(selected ? Color.WHITE : selectedColor);
            }
        }
    }
}
