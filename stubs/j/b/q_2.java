// Stand-in for the scrambled `j.b.q_2`: kotlinx.serialization.UnknownFieldException, which is final in
// 0.20.0, so this is a SerializationException carrying the library exception's own message.
package j.b;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.UnknownFieldException;

public class q_2 extends SerializationException {
    public q_2(int index) {
        super(new UnknownFieldException(index).getMessage(), null);
    }
}
