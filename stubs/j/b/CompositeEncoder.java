// Stand-in for the scrambled `j.b.CompositeEncoder`: kotlinx.serialization.CompositeEncoder (0.20.0) under
// the member names the first commit calls; the same wrapper as `j.b.c`, which hands each member on.
package j.b;

public class CompositeEncoder extends c {
    public CompositeEncoder(kotlinx.serialization.CompositeEncoder encoder) {
        super(encoder);
    }
}
