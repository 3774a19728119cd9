// Stand-in for the scrambled helper class `m.e.b.b.h.a.kb1`: one name under which the first commit calls
// library top-level functions (kotlinx.coroutines, kotlinx.serialization and the Retrofit converter).
// Each member hands on to the function it stands for.
@file:Suppress("ClassName", "unused")

package m.e.b.b.h.a

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.Decoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UpdateNotSupportedException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import retrofit2.Converter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object kb1 {
    /** KSerializer.patch: patching is not supported. */
    @JvmStatic
    fun Z0(serializer: KSerializer<*>, decoder: Decoder): Nothing =
        throw UpdateNotSupportedException(serializer.descriptor.serialName)

    /** The nullable form of a serializer. */
    @JvmStatic
    fun <T : Any> M0(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable

    /** Json.asConverterFactory(contentType) of the Retrofit kotlinx.serialization converter. */
    @JvmStatic
    fun I(json: Json, contentType: MediaType): Converter.Factory = json.asConverterFactory(contentType)

    /** launch(scope, context, start, block) with its default-argument mask. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun G0(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT,
        block as suspend CoroutineScope.() -> Unit)

    /** Job(parent), as `Job$default(parent, mask, marker)` from Java. */
    @JvmStatic
    @JvmOverloads
    fun a(parent: Job?, mask: Int = 0, marker: Any? = null): CompletableJob = Job(parent)

    /** CoroutineContext.cancel(cause), as `cancel$default(context, cause, mask, marker)` from Java. */
    @JvmStatic
    @JvmOverloads
    fun q(context: CoroutineContext, cause: java.util.concurrent.CancellationException? = null, mask: Int = 0, marker: Any? = null) =
        context.cancel(cause)

    /** The class's simple name, as in a coroutine's debug string. */
    @JvmStatic
    fun b0(value: Any): String = value.javaClass.simpleName

    /** The object's identity hash in hex, as in a coroutine's debug string. */
    @JvmStatic
    fun i0(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
