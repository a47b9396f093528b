/*
 * Shows VoiceBean items in a list: ArrayAdapter inflates or recycles the row, and getView swaps
 * the text it set for the item's display name.
 */
package com.almevo.zbtool.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.almevo.zbtool.Bean.VoiceBean;

import java.util.List;

/**
 * Shows each voice's display name in the TextView that the row layout holds.
 */
public class VoiceListAdapter extends ArrayAdapter<VoiceBean> {

    public VoiceListAdapter(Context context, int resource, List<VoiceBean> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, both for this cast and for ArrayAdapter
        // itself; super has already filled it from toString, which the next line replaces.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getDisplayName());
        return view;
    }
}
