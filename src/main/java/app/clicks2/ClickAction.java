package app.clicks2;

import android.view.View;

import com.zalvovel.greetings.utils.MyApplication;

import ads.manager.AdManager;
import app.levels.LevelManager;

/**
 * Shared click handler: mode 0 toggles sound, and any other mode leaves the level (after a win,
 * or from a dialog).
 */
public final class ClickAction implements View.OnClickListener{
    public final int mode;
    public final GameActivity game;
    @Override
    public final void onClick(View view)
    {
        switch (mode){
            case 0:
                // Saved under "music", the same key GameActivity reads on start, so the choice
                // survives restarts.
                this.game.soundEnabled = !this.game.soundEnabled;
                MyApplication.instance.putPrefBoolean("music",this.game.soundEnabled);
                MyApplication.instance.playMusic();
                this.game.soundButton.setImageResource(this.game.soundEnabled ?  com.zalvovel.greetings.R.drawable.ic_sound_enabled :  com.zalvovel.greetings.R.drawable.ic_sound_off);
                break;
            default:
                if (this.game.dialog != null) this.game.dialog.dismiss();
                // An interstitial is shown on every other leave
                if(LevelManager.getInstance().clickCount%2==0) AdManager.getInstance().showInterstitial(this.game, game::onBackPressed);
                else game.onBackPressed();
                // Incremented after the parity check, so each leave is decided on the count from
                // before it.
                LevelManager.getInstance().clickCount++;
                break;
        }
    }
    public ClickAction(GameActivity g, int m)
    {
        super();
        this.mode = m;
        this.game = g;
    }
}
