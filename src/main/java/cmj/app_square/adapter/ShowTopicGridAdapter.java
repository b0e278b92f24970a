/*
 * Binds the hot topics to grid cells: each cell shows the topic's title and its images value
 * loaded as a square picture.
 */
package cmj.app_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.util.ImageLoader;

/**
 * One topic of the hot-topic grid: its picture and title.
 */
public class ShowTopicGridAdapter extends BaseQuickAdapter<GetShowTopicListResult, BaseViewHolder> {

    public ShowTopicGridAdapter() {
        // Starts with no data; rows are handed to the adapter later.
        super(R.layout.square_layout_show_topic_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetShowTopicListResult item) {
        holder.setText(R.id.mTextView, item.title);
        ImageLoader.loadImage(mContext, item.images, holder.getView(R.id.mImageView), ImageLoader.ImageType.SQUARE);
    }
}
