// Stand-in for the azeesoft colour picker's "colour edited" listener (its colour edit dialog), under
// the scrambled name `m.b.a.a.b.c` that the app implements (AlphaChangeListener). ColorPickerDialog
// calls it with the colour typed into its edit box.
package m.b.a.a.b;

public interface c {
    void a(int color);
}
