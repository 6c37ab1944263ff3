/*
 * A compact toggle view showing a text label and a sort-direction icon. Its state lives in a
 * PrebooksHeatZoneFilter that it shares with its listener. A click hands the filter to the
 * listener, and setSelected then changes what the button shows. While the button stays selected,
 * each further selection flips the direction between ascending and descending. Deselecting resets
 * the direction to ascending and hides the icon. setOnApplyFilterListener has to supply the filter
 * before any selection, because setSelected and getFilterDirection read it.
 */
package com.telsaria.taxi.mobile.driver.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.utils.FilterDirection;
import com.telsaria.taxi.mobile.driver.utils.PrebooksHeatZoneFilter;

public class FilterToggleButton extends LinearLayout implements View.OnClickListener {

    private String text;
    private PrebooksHeatZoneFilter filter;
    private ImageView filterImageView;

    private OnApplyFilterListener onApplyFilterListener;

    public FilterToggleButton(Context context) {
        // This constructor skips init, so no child layout is inflated and the label text stays
        // null.
        super(context);
    }

    public FilterToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the inner layout and attributes are not loaded, so the view stays
        // empty there.
        if (!isInEditMode()) {
            init(context, attrs, 0, 0);
        }
    }

    public FilterToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public FilterToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.view__filter_toggle_button, this);
        if (attrs != null) {
            // The label text comes from the FilterToggleButton styleable, resolved against the
            // given default style attribute and resource. The TypedArray is recycled once the text
            // has been read.
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.FilterToggleButton,
                    defStyleAttr, defStyleRes);

            text = styledAttrs.getString(R.styleable.FilterToggleButton_text);

            styledAttrs.recycle();
        }
    }

    public void setOnApplyFilterListener(OnApplyFilterListener onApplyFilterListener,
                                         PrebooksHeatZoneFilter prebooksHeatZoneFilter) {
        // The filter is shared, not copied: direction changes made by this button are written
        // straight into the object the listener receives.
        this.onApplyFilterListener = onApplyFilterListener;
        this.filter = prebooksHeatZoneFilter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(this);
        setBackgroundResource(R.drawable.selector__filter_toggle_button);

        // These lookups need the children that init inflated. If the view came from the
        // one-argument constructor, these children do not exist.
        filterImageView = findViewById(R.id.filterToggleButton_filterImageView);

        TextView textView = findViewById(R.id.filterToggleButton_textView);
        textView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Example: the first selection shows the icon as ASC. A second selection while the icon is
        // visible flips it to DESC, and a third flips it back to ASC. Deselecting sets ASC and
        // hides the icon.
        if (selected) {
            if (filterImageView.getVisibility() == VISIBLE) {
                if (filter.getFilterDirection() == FilterDirection.ASC) {
                    setFilterDirection(FilterDirection.DESC);
                } else {
                    setFilterDirection(FilterDirection.ASC);
                }
            } else {
                setFilterDirection(FilterDirection.ASC);
                filterImageView.setVisibility(VISIBLE);
            }
        } else {
            setFilterDirection(FilterDirection.ASC);
            filterImageView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks do nothing here.
        if (onApplyFilterListener != null) {
            this.onApplyFilterListener.onApplyFilter(this, filter);
        }
    }

    /**
     * The icon always changes, but the filter's direction is only updated if a filter has been
     * set.
     */
    public void setFilterDirection(FilterDirection filterDirection) {
        filterImageView.setImageResource(filterDirection == FilterDirection.ASC ?
                R.drawable.icon__filter_asc_direction : R.drawable.icon__filter_desc_direction);
        if (filter != null) {
            filter.setFilterDirection(filterDirection);
        }
    }

    public FilterDirection getFilterDirection() {
        // The filter holds the direction, not the view.
        return filter.getFilterDirection();
    }

    public interface OnApplyFilterListener {
        void onApplyFilter(FilterToggleButton filterToggleButton, PrebooksHeatZoneFilter filter);
    }
}
