/*
 * Standard video player that uses a layout containing a back image and passes taps on it to an
 * optional backOnClick callback, after the base player has handled the click.
 */
package com.evvovo.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evvovo.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoPlayerStandardShowShareButtonAfterFullscreen extends JCVideoPlayerStandard {
    private ImageView back;
    private backOnClick clicks;

    public JCVideoPlayerStandardShowShareButtonAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCVideoPlayerStandardShowShareButtonAfterFullscreen(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        back= (ImageView) findViewById(R.id.back);
        // Registers the player itself, so back taps arrive in onClick below.
        back.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_standard_with_share_button;
    }

    @Override
    public void onClick(View v) {

         super.onClick(v);

         if(v.getId()==R.id.back){
            if(clicks!=null){
                clicks.back();
            }
        }
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }

    /**
     * Returns the callback that was passed in, not the player, so calls cannot be chained.
     */
    public backOnClick setBackOnClick(backOnClick clicks){
        this.clicks=clicks;
        return  clicks;
    }

    /**
     * Implemented by the host to react to the back button.
     */
    public interface backOnClick{ void back();}


}
