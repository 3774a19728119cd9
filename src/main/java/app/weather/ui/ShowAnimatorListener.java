/*
 * When a show animation ends, asks the owning CurrentWeatherView's presenter to show the weather
 * name. The presenter is read at that moment, so one set or cleared during the animation is
 * honoured, and a null presenter is skipped. A cancelled animator also reaches onAnimationEnd.
 */
package app.weather.ui;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

public final class ShowAnimatorListener implements Animator.AnimatorListener {
    public final CurrentWeatherView owner;

    public ShowAnimatorListener(CurrentWeatherView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        CurrentWeatherView.ForecastPresenter presenter = owner.dataPresenter;
        if (presenter != null) {
            presenter.showWeatherName();
        }
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }
}
