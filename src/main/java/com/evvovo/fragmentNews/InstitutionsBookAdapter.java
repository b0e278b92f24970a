/*
 * Backs an expandable list of subscribed media. Each group is one GetInstitutionsSubscribeBean
 * shown by its name, and its children are that bean's messagesinfo entries, each shown with its
 * title and time. notifyData replaces the whole list and redraws. Ids are plain positions, which
 * is why hasStableIds reports false.
 */
package com.evvovo.fragmentNews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.responbean.GetInstitutionsSubscribeBean;
import com.evvovo.responbean.GetInstitutionsSubscribeRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's subscribed media (groups) with their latest articles (children), for FragmentMedia.
 */
public class InstitutionsBookAdapter extends BaseExpandableListAdapter {
    /**
     * Starts empty so that the count methods work before the first notifyData.
     */
    private List<GetInstitutionsSubscribeBean> list = new ArrayList<>();

    public void notifyData(List<GetInstitutionsSubscribeBean> list) {
        // A null list is swapped for an empty one, so getGroupCount never sees null and the list
        // simply shows nothing.
        this.list = list == null ? new ArrayList<GetInstitutionsSubscribeBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<GetInstitutionsSubscribeRsp.MessagesinfoBean> infos = getGroup(groupPosition).messagesinfo;
        // A group whose messagesinfo is null counts as having no children, so expanding it shows
        // nothing.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public GetInstitutionsSubscribeBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public GetInstitutionsSubscribeRsp.MessagesinfoBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).messagesinfo.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and they shift when notifyData brings a new list; that is why
        // hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is passed in, and the name is set
        // again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_media_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(getGroup(groupPosition).name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_media_child_item, parent, false);
        }
        GetInstitutionsSubscribeRsp.MessagesinfoBean info = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.title)).setText(info.title);
        ((TextView) convertView.findViewById(R.id.time)).setText(info.times);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable so that the list passes taps on an article on to
        // its child click handling.
        return true;
    }
}
