package ua.com.zenrilor.torritor;

import android.view.View;

/**
 * kind 0 declines rating, 1 reminds later, 2 opens the store. target must be a RateMe.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                RateMe.handleRatingNo((RateMe) target);
                break;
            case 1:
                RateMe.handleRemindLater((RateMe) target);
                break;
            case 2:
                RateMe.handleRatingYes((RateMe) target);
                break;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }
}
