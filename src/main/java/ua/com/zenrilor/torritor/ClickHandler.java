/*
 * Routes a click on one rating-prompt button to the matching static RateMe handler, picked by the
 * kind fixed at construction; RateMe.showStep2 creates one instance per button.
 */
package ua.com.zenrilor.torritor;

import android.view.View;

/**
 * kind 0 declines rating, 1 reminds later, 2 opens the store.
 */
public final class ClickHandler implements View.OnClickListener {
    public final RateMe target;
    public final int kind;

    public ClickHandler(int kind, RateMe target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                RateMe.handleRatingNo(target);
                break;
            case 1:
                RateMe.handleRemindLater(target);
                break;
            case 2:
                RateMe.handleRatingYes(target);
                break;
            default:
                // Any kind other than 0, 1 or 2 ends up here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
