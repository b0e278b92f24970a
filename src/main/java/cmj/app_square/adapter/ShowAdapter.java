/*
 * Binds each show row of the square list. convert fills the author, text, counts and picture grid.
 * It registers child clicks so the owning screen can tell a menu, praise or picture tap apart by
 * view id. updateItem puts a changed row back and redraws.
 */
package cmj.app_square.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cmj.app_square.R;
import cmj.app_square.util.ShowImageUtil;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.util.ImageLoader;

/**
 * One show: the author, the text, up to nine pictures, praise and comment counts. The menu, the
 * praise and each picture are child clicks.
 */
public class ShowAdapter extends BaseQuickAdapter<GetShowListResult, BaseViewHolder> {

    /**
     * Nine fixed slots: the loop runs over these only, so pictures past the ninth are never shown.
     */
    private static final int[] IMAGE_IDS = {R.id.show_img_0, R.id.show_img_1, R.id.show_img_2, R.id.show_img_3,
            R.id.show_img_4, R.id.show_img_5, R.id.show_img_6, R.id.show_img_7, R.id.show_img_8};

    public ShowAdapter(List<GetShowListResult> data) {
        super(R.layout.square_layout_show_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetShowListResult item) {
        ImageLoader.loadImage(mContext, item.headimg, holder.getView(R.id.mHeadImage), ImageLoader.ImageType.SQUARE);
        holder.setText(R.id.mName, item.locke);
        holder.setText(R.id.mNotes, item.notes);
        holder.setText(R.id.one_zan, String.valueOf(item.getPraisenum()));
        // Selected only when isparised is 1; any other value leaves it unselected.
        holder.getView(R.id.one_zan).setSelected(item.getIsparised() == 1);
        holder.setText(R.id.mCommentNum, String.valueOf(item.commentnum));
        List<String> images = ShowImageUtil.parseImages(item.getImgs());
        // A null list from parseImages counts as no pictures, so all nine slots are hidden.
        int count = images == null ? 0 : images.size();
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView image = holder.getView(IMAGE_IDS[i]);
            // Every slot's visibility is set on each bind, because a recycled row still has the
            // state of the show it held before. For example, 3 pictures show slots 0 to 2 and hide
            // 3 to 8.
            image.setVisibility(i < count ? View.VISIBLE : View.GONE);
            if (i < count) {
                ImageLoader.loadImage(mContext, images.get(i), image, ImageLoader.ImageType.SQUARE);
            }
            // Hidden slots are registered too, but a view that is gone cannot be tapped.
            holder.addOnClickListener(IMAGE_IDS[i]);
        }
        holder.addOnClickListener(R.id.one_xiala);
        holder.addOnClickListener(R.id.one_zan);
    }

    /** Shows the changed item at position again. */
    public void updateItem(GetShowListResult item, int position) {
        getData().set(position, item);
        // Redraws the whole list rather than the one row.
        notifyDataSetChanged();
    }
}
