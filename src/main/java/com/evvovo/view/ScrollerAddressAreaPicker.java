/*
 * Fills one WheelView with the names of one level of a GetArea tree and turns the wheel's row
 * callbacks into OnSelectListener calls carrying the row and its name. The names list is shared:
 * setData refills it and hands it to the wheel, and the overridden callbacks index into it, so it
 * stays in step with the wheel's labels. A picker for cities or districts needs setData called
 * again with the province, and city, indices whenever the level above changes.
 */
package com.evvovo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvovo.responbean.GetArea;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of an address picker: the provinces, the cities of a province or the districts of a
 * city. The listener hears selecting() while the wheel turns and endSelect() when it comes to rest.
 */
public class ScrollerAddressAreaPicker extends LinearLayout {
    private final List<String> names = new ArrayList<>();
    private OnSelectListener listener;
    private final WheelView wheel;

    public ScrollerAddressAreaPicker(Context context) {
        this(context, null);
    }

    public ScrollerAddressAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The anonymous subclass overrides the wheel's package-level hooks: onSelectionChanged
        // fires each time another row reaches the middle during a scroll, onSelectionEnd once the
        // scroll has settled.
        wheel = new WheelView(context) {
            @Override
            void onSelectionChanged(int index) {
                if (listener != null) {
                    listener.selecting(index, names.get(index));
                }
            }

            @Override
            void onSelectionEnd(int index) {
                if (listener != null) {
                    listener.endSelect(index, names.get(index));
                }
            }
        };
        addView(wheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Two rows show above and below the chosen one, five in all; setOffset rebuilds the rows
        // from the wheel's current labels.
        wheel.setOffset(2);
    }

    /**
     * Shows level 0: the provinces of area; 1: the cities of province; 2: the districts of city in
     * province.
     */
    public void setData(ArrayList<GetArea> area, int level, int province, int city) {
        names.clear();
        if (level == 0) {
            for (GetArea p : area) {
                names.add(p.name);
            }
        } else if (level == 1) {
            // province must be a valid index into area, and for level 2 city must be valid in that
            // province's citys, else get throws.
            for (GetArea.City c : area.get(province).citys) {
                names.add(c.name);
            }
        } else {
            for (GetArea.City.Area d : area.get(province).citys.get(city).areas) {
                names.add(d.name);
            }
        }
        wheel.setLabels(names);
    }

    /** Shows the row at index as chosen, without telling the listener. */
    public void setDefault(int index) {
        wheel.setSeletion(index);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
