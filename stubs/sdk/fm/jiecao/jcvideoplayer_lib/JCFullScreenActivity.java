/*
 * Stand-in for the JCVideoPlayer library (fm.jiecao.jcvideoplayer_lib, see JCVideoPlayer): a screen
 * that fills itself with one player of the given class and plays the URL at once.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JCFullScreenActivity extends Activity {

    static final String URL = "url";
    static final String PLAYER = "player";
    static final String TITLE = "title";

    private JCVideoPlayer player;

    /** objects: the title first, as the inline player's setUp takes it. */
    public static void startActivity(Context context, String url, Class<? extends JCVideoPlayer> playerClass, Object... objects) {
        Intent intent = new Intent(context, JCFullScreenActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(PLAYER, playerClass.getName());
        intent.putExtra(TITLE, objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            player = (JCVideoPlayer) Class.forName(getIntent().getStringExtra(PLAYER))
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            player = new JCVideoPlayerStandard(this);
        }
        setContentView(player);
        player.setUp(getIntent().getStringExtra(URL), getIntent().getStringExtra(TITLE));
        player.startPlay();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
