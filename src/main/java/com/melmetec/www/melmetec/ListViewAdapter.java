/*
 * Expandable list adapter that turns a list of group titles and a map from title to child strings
 * into rows: group position i shows Groups[i] in bold, and its children are found by that title in
 * Children and rendered as HTML. Ids are plain positions and declared unstable, and every child
 * row can be selected.
 */
package com.melmetec.www.melmetec;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Expandable list of titled groups; each group's children are looked up by its title and shown as
 * HTML.
 */
public class ListViewAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> Groups;
    /**
     * Children needs an entry for every title in Groups, because getChildrenCount and getChild
     * call methods on the map's result, and a title with no entry gives null there and a
     * NullPointerException.
     */
    Map<String, List<String>> Children;

    public ListViewAdapter(Context context, List<String> groups, Map<String, List<String>> children) {
        this.context = context;
        Groups = groups;
        Children = children;
    }

    @Override
    public int getGroupCount() {
        return Groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts through the title, not the position: a group titled "Tablet" that maps to two
        // packing strings returns 2.
        return Children.get(Groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return Groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return Children.get(Groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever the lists change; false tells the list not to
        // rely on them.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and a new one is inflated only when the list passes
        // none; either way the text is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView txt = convertView.findViewById(android.R.id.text1);
        // The title is put inside bold tags before parsing, so any markup in a title is parsed
        // along with them.
        txt.setText(Html.fromHtml("<b>" + getGroup(groupPosition) + "</b>"));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView txt = convertView.findViewById(android.R.id.text1);
        // Child strings are parsed as HTML, so tags stored in the text format the row; the cast
        // assumes every child is a String.
        txt.setText(Html.fromHtml((String) getChild(groupPosition, childPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
