/*
 * When an animation on a CurrentWeatherView ends, switches the view's presenter to showing the
 * temperature. Unlike the date listeners, it needs a presenter to be set by the time the animation
 * finishes.
 */
package app.weather.ui;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FadeAnimListener implements Animator.AnimatorListener {
    public final CurrentWeatherView owner;

    public FadeAnimListener(CurrentWeatherView owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        CurrentWeatherView.ForecastPresenter presenter = this.owner.dataPresenter;
        // A null presenter at end time throws a NullPointerException through Intrinsics.throwNpe.
        // A cancelled animation also reaches this callback in Android's Animator.
        if (presenter == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            presenter.showTemperature();
        }
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
