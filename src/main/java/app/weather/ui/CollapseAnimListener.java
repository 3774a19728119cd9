/*
 * Listens to an animation on a CurrentWeatherView and acts only when it ends, asking the view's
 * presenter to show the date. The other callbacks only check that their argument is non-null.
 */
package app.weather.ui;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CollapseAnimListener implements Animator.AnimatorListener {
    public final CurrentWeatherView owner;
    public CollapseAnimListener(CurrentWeatherView owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");

        // The presenter is read when the animation ends, so a null one makes this a no-op. In
        // Android's Animator a cancelled animation still reaches onAnimationEnd, so a cancel also
        // shows the date.
        CurrentWeatherView.ForecastPresenter presenter = this.owner.dataPresenter;
        if (presenter != null) {
            presenter.showDate();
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
