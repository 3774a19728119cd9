// Stand-in for the scrambled `j.b.f`: kotlinx.serialization.MissingFieldException, which is final in
// 0.20.0, so this is a SerializationException carrying the library exception's own message.
package j.b;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerializationException;

public class f extends SerializationException {
    public f(String fieldName) {
        super(new MissingFieldException(fieldName).getMessage(), null);
    }
}
