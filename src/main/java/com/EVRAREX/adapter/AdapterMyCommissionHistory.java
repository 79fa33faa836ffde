/*
 * Shows commission slabs in an ExpandableListView. Each slab is a group whose header shows the
 * operator and service type in HTML. Each group has exactly one child row listing the slab's full
 * details. getChild returns the group's own record, so header and detail always read the same
 * bean. filter swaps in a new list and triggers a redraw. Both view methods inflate only when no
 * recycled view is supplied.
 */
package com.EVRAREX.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.R;
import com.EVRAREX.web_service.model.GetMyComssionSlabResponseBean;

import java.util.List;

/**
 * Handles the expandable list and binds each commission slab to its header and detail rows
 */

public class AdapterMyCommissionHistory extends BaseExpandableListAdapter {

    /**
     * Replaced wholesale by filter, so it always points to whichever list was passed last.
     */
    private List<GetMyComssionSlabResponseBean.DataBean> mData;
    private LayoutInflater mInflater;
    private Context context;

    public AdapterMyCommissionHistory(Context context, List<GetMyComssionSlabResponseBean.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);

        }

    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the detail row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: the child is the same DataBean as its group, which
        // getChildView relies on.
        return mData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so after filter swaps the list, the same id can belong to a
        // different slab.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflated with a null parent, so the list applies its own default layout params rather
        // than the layout root's.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.layout_my_comission_slab_header, null);
        }
        try {
            TextView txtHeader = row.findViewById(R.id.txtHeader);
            // Html.fromHtml renders markup in the names; for example "Operator A" and "Prepaid"
            // give "Operator A - Prepaid".
            txtHeader.setText(Html.fromHtml(mData.get(groupPosition).getOperatorName() + " - " + mData.get(groupPosition).getServiceTypeName()));
        } catch (Exception e) {
        }

        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The cast matches getChild, which always returns the group's DataBean.
        GetMyComssionSlabResponseBean.DataBean child = (GetMyComssionSlabResponseBean.DataBean) getChild(groupPosition, childPosition);
        View row = convertView;
        // Detail rows are inflated once and reused; every field below is overwritten on each call,
        // so no stale values remain.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.layout_my_comission_slab, null);
        }

        TextView txtOperatorName = row.findViewById(R.id.txtOperatorName);
        TextView txtServiceTypeName = row.findViewById(R.id.txtServiceTypeName);
        TextView txtCommissionType = row.findViewById(R.id.txtCommissionType);
        TextView txtRate = row.findViewById(R.id.txtRate);
        TextView txtBillingMode = row.findViewById(R.id.txtBillingMode);
        TextView txtSMSOperatorCode = row.findViewById(R.id.txtSMSOperatorCode);
        TextView txtMinToMax = row.findViewById(R.id.txtMinToMax);
        TextView txtPartialPay = row.findViewById(R.id.txtPartialPay);
        TextView txtTDS = row.findViewById(R.id.txtTDS);
        TextView txtStatus = row.findViewById(R.id.txtStatus);

        // The empty-string prefix turns each value into text; a null field shows as "null" instead
        // of throwing.
        txtOperatorName.setText("" + child.getOperatorName());
        txtServiceTypeName.setText("" + child.getServiceTypeName());
        txtRate.setText("" + child.getCommission());
        txtCommissionType.setText("" + child.getMyCommissionType());
        txtBillingMode.setText("" + child.getBillingModel());
        txtSMSOperatorCode.setText("" + child.getOperatorCode());
        // For example, a minimum of 10 and a maximum of 500 give "10 - 500".
        txtMinToMax.setText(child.getMinAmount() + " - " + child.getMaxAmount());
        txtPartialPay.setText("" + child.getIsPartialPay());
        txtTDS.setText("" + child.getIsTDS());
        txtStatus.setText("" + child.getStatus());

        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * The given list itself becomes the backing data, with no copy. notifyDataSetChanged makes the
     * list re-query the group count and rebuild rows.
     */
    public void filter(List<GetMyComssionSlabResponseBean.DataBean> filterdNames){
        mData = filterdNames;
        notifyDataSetChanged();
    }
}
