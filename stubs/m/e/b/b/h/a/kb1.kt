// Stand-in for the scrambled helper class `m.e.b.b.h.a.kb1`: one name under which the first commit calls
// library top-level functions (Kotlin stdlib, kotlinx.coroutines, kotlinx.serialization and the Retrofit
// converter). Each member hands on to the function it stands for. `l0`, `v1` and `i` take the app's
// encoded keys and names: they hand the text on as it is and decode nothing.
@file:Suppress("ClassName", "unused")

package m.e.b.b.h.a

import app.weather.ui.WeatherIconProvider
import app.weather.ui.WeatherTextSource
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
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
import kotlin.math.roundToInt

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

    /** lazy(initializer). */
    @JvmStatic
    fun <T> I0(initializer: Function0<T>): Lazy<T> = lazy(initializer)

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

    /** launch(scope, context, start, block), as Kotlin callers write it. */
    @JvmStatic
    fun G0(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)

    /** delay(timeMillis). */
    @JvmStatic
    suspend fun Q(timeMillis: Long) = delay(timeMillis)

    /** Job(parent), as `Job$default(parent, mask, marker)` from Java. */
    @JvmStatic
    @JvmOverloads
    fun a(parent: Job?, mask: Int = 0, marker: Any? = null): CompletableJob = Job(parent)

    /** CoroutineContext.cancel(cause), as `cancel$default(context, cause, mask, marker)` from Java. */
    @JvmStatic
    @JvmOverloads
    fun q(context: CoroutineContext, cause: java.util.concurrent.CancellationException? = null, mask: Int = 0, marker: Any? = null) =
        context.cancel(cause)

    /** Job.cancel(cause), as `cancel$default(job, cause, mask, marker)` from Java. */
    @JvmStatic
    @JvmOverloads
    fun p(job: Job, cause: java.util.concurrent.CancellationException? = null, mask: Int = 0, marker: Any? = null) =
        job.cancel(cause)

    /** Result.throwOnFailure() on a coroutine's resumed value. */
    @JvmStatic
    fun D1(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }

    /** roundToInt(). */
    @JvmStatic
    fun m1(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun n1(value: Float): Int = value.roundToInt()

    /** MutableList.removeAll(predicate). */
    @JvmStatic
    fun <T> g1(list: MutableList<T>, predicate: Function1<T, Boolean>): Boolean = list.removeAll(predicate)

    /** collectionSizeOrDefault(default). */
    @JvmStatic
    fun E(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

    /** The class's simple name, as in a coroutine's debug string. */
    @JvmStatic
    fun b0(value: Any): String = value.javaClass.simpleName

    /** The object's identity hash in hex, as in a coroutine's debug string. */
    @JvmStatic
    fun i0(value: Any): String = Integer.toHexString(System.identityHashCode(value))

    /**
     * source.getIconData(isReverse) of a WeatherIconProvider.IconSource, giving its
     * WeatherIconProvider.Data; from Java also as `getIconData$default(source, isReverse, mask, marker)`.
     */
    @JvmStatic
    @JvmOverloads
    fun w0(source: WeatherIconProvider.IconSource, isReverse: Boolean = false, mask: Int = 0, marker: Any? = null): WeatherIconProvider.Data =
        source.getIconData(isReverse)

    /** The source's API key: its encoded description, handed on as it is. */
    @JvmStatic
    fun l0(source: WeatherTextSource): String = source.description

    /** The source's keys: its encoded description, handed on as it is. */
    @JvmStatic
    fun v1(source: WeatherTextSource): List<String> = arrayListOf(source.description)

    /** translate(text): the text handed on as it is. */
    @JvmStatic
    fun i(source: WeatherTextSource, text: String): String = text
}
