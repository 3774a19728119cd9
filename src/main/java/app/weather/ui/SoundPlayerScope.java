/*
 * Coroutine scope for sound playback. Its coroutines run on the main dispatcher under a single
 * Job, so cancelling that Job cancels every coroutine launched in the scope.
 */
package app.weather.ui;

import android.content.Context;
import android.media.MediaPlayer;

import org.jetbrains.annotations.NotNull;

public final class SoundPlayerScope
    implements kotlinx.coroutines.CoroutineScope {
  public MediaPlayer player;
  public String soundName;
  public final Context context;
  @NotNull
  public final kotlin.coroutines.CoroutineContext scopeContext;

  @Override
  @NotNull
  public kotlin.coroutines.CoroutineContext getCoroutineContext() {
    return this.scopeContext;
  }

  public SoundPlayerScope(@NotNull Context context) {
    this.context = context;
    // Job(null) creates a root Job that has no parent.
    this.scopeContext = kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.JobKt.Job(null));
  }
}
