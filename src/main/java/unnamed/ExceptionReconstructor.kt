package unnamed

import java.lang.reflect.Constructor

/**
 * Creates a new exception through the given constructor from an original one.
 * Returns null if the constructor fails.
 */
class ExceptionReconstructor(
    val variant: Int, val constructor: Any
) : Function1<Throwable, Throwable?> {
    override fun invoke(original: Throwable): Throwable? {
        // Unknown variants throw here, outside the try, instead of returning null.
        if (variant !in 0..3) throw NullPointerException()
        val ctor = constructor as Constructor<*>
        return try {
            // The variant selects the constructor's parameter list
            when (variant) {
                0 -> ctor.newInstance(original.message, original) as Throwable
                1 -> ctor.newInstance(original) as Throwable
                // initCause throws if the new exception already has a cause; that is caught below
                // and yields null.
                2 -> (ctor.newInstance(original.message) as Throwable).also { it.initCause(original) }
                else -> (ctor.newInstance() as Throwable).also { it.initCause(original) }
            }
        } catch (e: Throwable) {
            null
        }
    }
}
