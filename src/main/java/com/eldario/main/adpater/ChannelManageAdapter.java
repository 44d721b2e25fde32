/*
 * Renders channel categories in a list, with BaseListAdapter handling inflation and holder reuse.
 * getLayoutId names the row layout, initViews looks up its two child views, and bindView styles
 * each row. Two pieces of shared state drive that styling. editMode reveals delete icons on
 * removable rows and refreshes the list when changed. selectedId paints the matching row red
 * outside edit mode.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;
import com.eldario.myview.listview.BaseListAdapter;
import com.eldario.myview.listview.ListViewHolder;

import java.util.List;

public class ChannelManageAdapter extends BaseListAdapter<ContentClassification> {

    /**
     * Changed only through setEditMode, which also calls notifyDataSetChanged so every visible row
     * is rebound with the new mode.
     */
    private boolean editMode = false;
    private Context context;

    //是否已选择
    private int selectedId = -1;

    public ChannelManageAdapter(Context context, List<ContentClassification> list) {
        super(context, list);
        this.context = context;
    }


    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void initViews(ListViewHolder viewHolder) {
        viewHolder.getView(R.id.txt_channel_mg_value);
        viewHolder.getView(R.id.img_delete_channel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_channel_mg;
    }

    @Override
    protected void bindView(ListViewHolder viewHolder, int position) {
        ContentClassification item = getItem(position);
        TextView tx = ((TextView) viewHolder.getView(R.id.txt_channel_mg_value));
        // The text and the delete icon are reset first because rows are reused and would otherwise
        // keep the previous item's state.
        tx.setText("");

        viewHolder.getView(R.id.img_delete_channel).setVisibility(View.GONE);
        // Flag 1 marks a fixed channel: grey text, never a delete icon, and red only when selected
        // outside edit mode. Any other flag gets the delete icon in edit mode.
        if (item.getFlag() == 1) {
            //不删除
            viewHolder.getView(R.id.img_delete_channel).setVisibility(View.GONE);
            tx.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
            if (!editMode) {
                if (getSelectedId() == item.getContentClassificationId()) {
                    tx.setTextColor(context.getResources().getColor(R.color.txt_red_post));
                }
            }
        } else {
            //可删除，可选择
            tx.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
            if (editMode) {
                viewHolder.getView(R.id.img_delete_channel).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.img_delete_channel).setVisibility(View.GONE);
                if (getSelectedId() == item.getContentClassificationId()) {
                    tx.setTextColor(context.getResources().getColor(R.color.txt_red_post));
                }
            }
        }
        // Font size shrinks with name length: exactly 4 characters give 13 sp, 5 or more give 12
        // sp, and 3 or fewer give 15 sp.
        int lenth = item.getContentClassificationName().length();
        if (lenth > 3 && lenth < 5) {
            tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else if (lenth >= 5) {
            tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        ((TextView) viewHolder.getView(R.id.txt_channel_mg_value)).setText("" + item.getContentClassificationName());
    }
}
