/*
 * Makes the CurrentWeatherView's presenter show the temperature at the end of an animation. The
 * view must have a presenter by then, or the listener throws.
 */
package app.weather.ui;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ScaleAnimListener implements Animator.AnimatorListener {
    public final CurrentWeatherView owner;

    public ScaleAnimListener(CurrentWeatherView owner) {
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
        // Intrinsics.throwNpe raises a NullPointerException when the presenter is missing.
        // Android's Animator calls this callback after a cancel too, so the same rule holds for
        // cancelled animations.
        if (presenter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        presenter.showTemperature();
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
