/*
 * Binds the host's posts to rows of the shared speak layout, inflated with the Context given at
 * construction. setList replaces the list and addAll appends to it. getList returns the same list
 * object, so changes made through it reach the rows only after the next notify. Each post's images
 * are a list of arrays: the row shows the first array's first entry, and a tap passes on the whole
 * list.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.activityNews.ActivityLivePicture_;
import com.evvovo.responbean.LiveSpeakList;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's posts of a live event (FragmentLiveShow): who, when, the text and the first picture;
 * a tap on the picture shows the post's pictures full screen (ActivityLivePicture).
 */
public class LiveShowAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LiveSpeakList> list = new ArrayList<>();

    public LiveShowAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<LiveSpeakList> getList() {
        // Returns the field itself, not a copy.
        return list;
    }

    public void setList(ArrayList<LiveSpeakList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<LiveSpeakList> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LiveSpeakList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_live_speak_item, parent, false);
        }
        final LiveSpeakList speak = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(speak.getUsername());
        ((TextView) convertView.findViewById(R.id.time)).setText(speak.getSpeaktime());
        ((TextView) convertView.findViewById(R.id.content)).setText(speak.getLivespeak());
        GlideTools.GlideRound(speak.getPortrait(), (ImageView) convertView.findViewById(R.id.head), R.drawable.pinglun_photo);
        ImageView picture = (ImageView) convertView.findViewById(R.id.picture);
        // Both branches set visibility because rows are recycled; without the GONE branch, a post
        // with no images could show an earlier post's picture.
        if (speak.getImage() != null && speak.getImage().size() > 0) {
            picture.setVisibility(View.VISIBLE);
            // Takes the first entry of the first array; for [[u1,u2],[u3]] it loads u1.
            GlideTools.Glide(context, speak.getImage().get(0)[0], picture, R.drawable.bg_content);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole image list goes as "imgs", cast to Serializable for the extra.
                    ActivityLivePicture_.intent(context).extra("imgs", (java.io.Serializable) speak.getImage()).start();
                }
            });
        } else {
            picture.setVisibility(View.GONE);
        }
        return convertView;
    }
}
