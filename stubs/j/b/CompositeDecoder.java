// Stand-in for the scrambled `j.b.CompositeDecoder`: kotlinx.serialization.CompositeDecoder (0.20.0) under
// the member names the first commit calls; the same wrapper as `j.b.b`, which hands each member on.
package j.b;

public class CompositeDecoder extends b {
    public CompositeDecoder(kotlinx.serialization.CompositeDecoder decoder) {
        super(decoder);
    }
}
