/*
 * Supplies the cells of a recharge grid from an array of labels, and gives each cell a background
 * picked from the grid style and the cell's position. The style is fixed when the adapter is
 * built. The selected index is set from outside: styles 1 to 4 then use the pressed variant of
 * that cell's background, while style 0 has no pressed state. getView reuses recycled cells
 * through a holder kept in each view's tag.
 */
package com.vivo.sdkplugin.payment.channel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.unionsdk.ResourceUtils;

public final class RechargeGridAdapter extends BaseAdapter {
    /**
     * 0 is the default style. Any non-zero style also resizes the text view of each newly inflated
     * cell, and only styles 0 to 4 get a background.
     */
    private int gridStyle = 0;
    /**
     * Kept as the array the caller passed; it must not be null, since getCount reads its length.
     */
    private String[] items;
    /**
     * -1 matches no position, so until setSelectedIndex is called every cell uses its normal
     * background.
     */
    private int selectedIndex = -1;

    /**
     * Cached in the cell's tag so a recycled cell reuses its text view instead of looking it up
     * again.
     */
    private final class GridItemHolder {
        TextView textView;
    }

    public RechargeGridAdapter(String[] menuItems) {
        this.items = menuItems;
    }

    /**
     * gridStyle chooses the background table in getView; values outside 0 to 4 leave cell
     * backgrounds untouched.
     */
    public RechargeGridAdapter(String[] gridItems, int gridStyle) {
        this.items = gridItems;
        this.gridStyle = gridStyle;
    }

    /**
     * Only stores the index; a cell picks it up on its next getView, so the grid has to be redrawn
     * for the change to show.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    /**
     * Every position reports the same id, 0, so ids cannot tell cells apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        View gridItemView = convertView;
        // A new cell is inflated and its text view found once; a recycled cell gets both from its
        // tag.
        if (gridItemView == null) {
            holder = new GridItemHolder();
            gridItemView = ResourceUtils.inflate("vivo_payment_recharge_grid_item_layout", parent);
            holder.textView = gridItemView.findViewById(ResourceUtils.getIdentifier("vivo_payment_recharge_item_text_view", "id"));
            // Styles other than 0 give the text view a fixed width and height from dimension
            // resources. This is done only at inflation, which holds because an adapter's style
            // never changes after construction.
            if (this.gridStyle != 0) {
                holder.textView.setLayoutParams(new LinearLayout.LayoutParams(ResourceUtils.getDimension("vivo_payment_card_recharge_item_width"), ResourceUtils.getDimension("vivo_payment_recharge_amount_grid_item_height")));
            }
            gridItemView.setTag(holder);
        } else {
            holder = (GridItemHolder) gridItemView.getTag();
        }
        holder.textView.setText(this.items[position]);
        // With the default -1 this is false for every position.
        boolean selected = position == this.selectedIndex;
        // The cell background depends on the grid style and the cell's position; the selected cell uses the pressed variant
        Drawable backgroundDrawable = null;
        switch (this.gridStyle) {
            // Style 0 gives positions 0 to 5 each their own drawable and ignores selection, so the
            // selected cell looks like the others.
            case 0:
                switch (position) {
                    case 0:
                        backgroundDrawable = ResourceUtils.getDrawable("vivo_payment_recharge_grid_top_left");
                        break;
                    case 1:
                        backgroundDrawable = ResourceUtils.getDrawable("vivo_payment_recharge_grid_top");
                        break;
                    case 2:
                        backgroundDrawable = ResourceUtils.getDrawable("vivo_payment_recharge_grid_top_right");
                        break;
                    case 3:
                        backgroundDrawable = ResourceUtils.getDrawable("vivo_payment_recharge_grid_bottom_left");
                        break;
                    case 4:
                        backgroundDrawable = ResourceUtils.getDrawable("vivo_payment_recharge_grid_bottom");
                        break;
                    case 5:
                        backgroundDrawable = ResourceUtils.getDrawable("vivo_payment_recharge_grid_bottom_right");
                        break;
                }
                break;
            // Styles 1 and 2 share one table for positions 0 to 7, where 1 and 2 share the top
            // drawable and 5 and 6 the bottom one; e.g. with selectedIndex 5, position 5 gets the
            // bottom pressed drawable and position 6 the bottom normal one.
            case 1:
            case 2:
                switch (position) {
                    case 0:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_left_pressed" : "vivo_payment_recharge_grid_top_left_normal");
                        break;
                    case 1:
                    case 2:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_pressed" : "vivo_payment_recharge_grid_top_normal");
                        break;
                    case 3:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_right_pressed" : "vivo_payment_recharge_grid_top_right_normal");
                        break;
                    case 4:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_left_pressed" : "vivo_payment_recharge_grid_bottom_left_normal");
                        break;
                    case 5:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_pressed" : "vivo_payment_recharge_grid_bottom_normal");
                        break;
                    case 6:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_pressed" : "vivo_payment_recharge_grid_bottom_normal");
                        break;
                    case 7:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_right_pressed" : "vivo_payment_recharge_grid_bottom_right_normal");
                        break;
                }
                break;
            // Style 3 covers positions 0 to 5, with 1 and 2 sharing the top drawable and no shared
            // bottom cell, so 4 and 5 get the bottom-left and bottom-right drawables.
            case 3:
                switch (position) {
                    case 0:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_left_pressed" : "vivo_payment_recharge_grid_top_left_normal");
                        break;
                    case 1:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_pressed" : "vivo_payment_recharge_grid_top_normal");
                        break;
                    case 2:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_pressed" : "vivo_payment_recharge_grid_top_normal");
                        break;
                    case 3:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_right_pressed" : "vivo_payment_recharge_grid_top_right_normal");
                        break;
                    case 4:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_left_pressed" : "vivo_payment_recharge_grid_bottom_left_normal");
                        break;
                    case 5:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_right_pressed" : "vivo_payment_recharge_grid_bottom_right_normal");
                        break;
                }
                break;
            // Style 4 repeats the style 1 table for positions 0 to 7 and adds 8 and 9 with the
            // bottom-left and bottom-right drawables.
            case 4:
                switch (position) {
                    case 0:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_left_pressed" : "vivo_payment_recharge_grid_top_left_normal");
                        break;
                    case 1:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_pressed" : "vivo_payment_recharge_grid_top_normal");
                        break;
                    case 2:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_pressed" : "vivo_payment_recharge_grid_top_normal");
                        break;
                    case 3:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_top_right_pressed" : "vivo_payment_recharge_grid_top_right_normal");
                        break;
                    case 4:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_left_pressed" : "vivo_payment_recharge_grid_bottom_left_normal");
                        break;
                    case 5:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_pressed" : "vivo_payment_recharge_grid_bottom_normal");
                        break;
                    case 6:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_pressed" : "vivo_payment_recharge_grid_bottom_normal");
                        break;
                    case 7:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_right_pressed" : "vivo_payment_recharge_grid_bottom_right_normal");
                        break;
                    case 8:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_left_pressed" : "vivo_payment_recharge_grid_bottom_left_normal");
                        break;
                    case 9:
                        backgroundDrawable = ResourceUtils.getDrawable(selected ? "vivo_payment_recharge_grid_bottom_right_pressed" : "vivo_payment_recharge_grid_bottom_right_normal");
                        break;
                }
                break;
        }
        // A position beyond its style's table, or an unknown style, leaves the drawable null. The
        // cell then keeps the background it already had, which for a recycled cell comes from its
        // earlier position.
        if (backgroundDrawable != null) {
            holder.textView.setBackgroundDrawable(backgroundDrawable);
        }
        return gridItemView;
    }
}
