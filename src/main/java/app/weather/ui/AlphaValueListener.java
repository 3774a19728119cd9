package app.weather.ui;

public final class AlphaValueListener implements m.b.a.a.c {
  public final WidgetConfigActivity owner;

  public AlphaValueListener(WidgetConfigActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void a(int i, String s) {
    // The hex string is ignored. The color is kept only in memory until the widget is saved.
    this.owner.bgColor = i;
  }
}
