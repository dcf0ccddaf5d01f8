/*
 * Stand-in for the JCVideoPlayer library (fm.jiecao.jcvideoplayer_lib, see JCVideoPlayer): the
 * standard player the app's layouts and adapters name.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
