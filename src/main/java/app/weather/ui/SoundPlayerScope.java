package app.weather.ui;

import android.content.Context;
import android.media.MediaPlayer;

import m.e.b.b.h.a.kb1;

import org.jetbrains.annotations.NotNull;

public final class SoundPlayerScope
    implements j.a.c0 {
  public MediaPlayer player;
  public String sourceUrl;
  public final Context context;
  @NotNull
  public final r.o.f scopeContext;

  @Override
  @NotNull
  public r.o.f getCoroutineContext() {
    // Returns the context fixed at construction, which is never replaced afterwards.
    return this.scopeContext;
  }

  public SoundPlayerScope(@NotNull Context context) {
    this.context = context;
    this.scopeContext = j.a.n0.a().plus(kb1.a(null, 1));
  }
}
