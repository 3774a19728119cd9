/*
 * One listener class serves both buttons of the first rate-me step. The stored kind picks which
 * RateMe static handler receives target on each click, and any kind other than 0 or 1 makes clicks
 * do nothing.
 */
package unnamed;

import android.view.View;

import ua.com.zenrilor.torritor.RateMe;

/**
 * Step 1 of the rate-me prompt: kind 0 dislikes, 1 likes. target must be a RateMe.
 */
public final class FirstStepClickListener implements View.OnClickListener {
    public final RateMe target;
    public final int kind;

    public FirstStepClickListener(int kind, RateMe target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                RateMe.handleDislike(target);
                break;
            case 1:
                RateMe.handleLike(target);
                break;
        }
    }
}
