// Stand-in for the azeesoft colour picker's "colour picked" listener, under the scrambled name
// `m.b.a.a.c` that the app implements (AlphaValueListener, ColorChangeListener). ColorPickerDialog
// calls it with the picked colour (ARGB) and its hex text "#aarrggbb" when the user presses Pick.
package m.b.a.a;

public interface c {
    void a(int color, String hex);
}
