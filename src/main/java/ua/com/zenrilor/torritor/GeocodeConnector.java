/*
 * Declares a Retrofit interface for three GET calls to a geocoding server, the data classes their
 * JSON replies decode into, and a factory that wires them together. RetrofitFactory.create builds
 * an OkHttp client and a Retrofit instance whose converter uses a kotlinx.serialization Json, and
 * returns a proxy for this interface; callers reach it through FACTORY. Each data class has a
 * nested $serializer singleton that reads elements into locals, records each element it reads as a
 * bit in an int, and passes that int to the class's constructor. That constructor either nulls
 * absent optional fields or throws MissingFieldException for absent required ones. Replies nest:
 * AutocompleteResult holds Suggestion items, Candidates holds Candidate items each with a
 * Location, LocationItem holds an Address and a Location, and all three top-level replies can hold
 * an Error.
 */
package ua.com.zenrilor.torritor;

import j.b.b;
import j.b.c;
import j.b.t.o0;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import r.q.c.i;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Converter;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * "https://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer/"
 */
public interface GeocodeConnector {

    /**
     * The path resolves against the base address set in RetrofitFactory.create. f=json is fixed in
     * the annotation, and Retrofit appends magicKey as a further query parameter, so
     * findCandidates("abc") requests findAddressCandidates?f=json&magicKey=abc. The trailing
     * Continuation makes Retrofit treat this as a Kotlin suspend function, which is why the
     * compiled return type is Object. The decoded body arrives as Candidates through the Json
     * converter added in create. Suggestion carries a magicKey String under the same name this
     * query parameter uses.
     */
    @GET( "findAddressCandidates?f=json")
    @Nullable
    Object findCandidates(@Query("magicKey") @NotNull String magicKey,
                          @NotNull kotlin.coroutines.Continuation<? super Candidates> continuation);

    /**
     * Two fixed parameters, f=json and featureTypes=locality, come first, and location and then
     * langCode are appended. The location string is sent as given; nothing here builds it from a
     * Location's x and y, so its format is up to the caller. The body decodes as LocationItem,
     * whose fields are all optional, so a reply with none of address, location or error still
     * yields an object with all three null.
     */
    @GET("reverseGeocode?f=json&featureTypes=locality")
    @Nullable
    Object reverseGeocode(@Query("location") @NotNull String geoLocation,
                          @Query("langCode") @NotNull String langCode,
                          @NotNull kotlin.coroutines.Continuation<? super LocationItem> continuation);

    /**
     * The parameter named city goes out under the query name text, so suggest("Lviv") asks for
     * suggest?f=json&text=Lviv. The reply becomes an AutocompleteResult. Either field can be null,
     * so the caller has to check both the list and error.
     */
    @GET("suggest?f=json")
    @Nullable
    Object suggest(
            @Query("text") @NotNull String city,
            @NotNull kotlin.coroutines.Continuation<? super AutocompleteResult> continuation
    );

    /**
     * Fields in an interface are implicitly public, static and final, so GeocodeConnector.FACTORY
     * is the one RetrofitFactory instance. FACTORY.create() builds a new client, Retrofit and
     * proxy on every call and caches nothing, so keeping the returned GeocodeConnector is what
     * reuses one client.
     */
    RetrofitFactory FACTORY = RetrofitFactory.INSTANCE;

    /**
     * Top-level reply of suggest. Both elements are optional, and a field is set only when its
     * element was decoded; otherwise it is null. The class and its fields are final, so the
     * references never change after construction. equals, hashCode and toString all use both
     * fields.
     */
    final class AutocompleteResult {
        @Nullable
        public final List<Suggestion> suggestions;
        @Nullable
        public final Error error;

        // bit k of seen is set when element k was present in the input
        public AutocompleteResult(int seen, @Nullable List<Suggestion> suggestions, @Nullable Error error) {
            // Example: seen = 2 means only error was decoded, so suggestions becomes null even
            // when a non-null list is passed, and error keeps the given value. With seen = 3 both
            // arguments are stored. Bits above bit 1 are never tested.
            if ((seen & 1) != 0) {
                this.suggestions = suggestions;
            } else {
                this.suggestions = null;
            }
            if ((seen & 2) != 0) {
                this.error = error;
            } else {
                this.error = null;
            }
        }

        /**
         * Passes seen = 0, so both fields are null. This builds an empty reply without going
         * through the serializer.
         */
        public AutocompleteResult() {
            this(0, null, null);
        }

        /**
         * instanceof rejects other types, and because the class is final no subclass can match.
         * The fields are passed pairwise to i.a in declaration order, and the first false result
         * returns false.
         */
        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof AutocompleteResult)) return false;
            AutocompleteResult that = (AutocompleteResult) other;
            if (!i.a(suggestions, that.suggestions)) return false;
            if (!i.a(error, that.error)) return false;
            return true;
        }

        @Override public int hashCode() {
            // Standard 31-multiplier combination, with null counted as 0. Example: both fields
            // null gives 0. With suggestions null and an error whose hashCode is 7, the result is
            // 31 * 0 + 7 = 7.
            int result = suggestions != null ? suggestions.hashCode() : 0;
            result = 31 * result + (error != null ? error.hashCode() : 0);
            return result;
        }

        @Override @NotNull
        public String toString() {
            return "AutocompleteResult(suggestions=" + suggestions + ", error=" + error + ")";
        }

        /**
         * Stateless singleton. The descriptor is a static field built once when the class loads,
         * and INSTANCE is the only instance created.
         */
        public static final class $serializer implements GeneratedSerializer<AutocompleteResult> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                // INSTANCE is declared above this block, so Java's textual order of static
                // initializers sets it first and the o0 constructor receives a non-null instance.
                // Moving that declaration below the block would hand over null.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.AutocompleteResult", INSTANCE);
                // Registration order fixes the element indices: suggestions is 0 and error is 1.
                // serialize, deserialize and childSerializers all use these numbers. The true
                // argument matches the constructor treating both as optional, while Suggestion's
                // descriptor passes false for its required elements.
                serialDesc.f("suggestions", true);
                serialDesc.f("error", true);
                $$serialDesc = serialDesc;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AutocompleteResult obj) {
                // The parameters are checked in turn. A null one leads to i.f with that
                // parameter's name and then throw null, so nothing is written. Only the innermost
                // branch returns normally.
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        // output wraps the composite encoder returned by beginStructure. Writes go
                        // in index order, element 0 before element 1, and output.b(serialDesc)
                        // runs after both writes, just before return.
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // An element is skipped only when i.a(value, null) is true and
                                // output.x(serialDesc, index) returns false. In every other case
                                // output.o writes it with its serializer. The same two-part test
                                // guards index 1 below.
                                if (!i.a(obj.suggestions, null)
                                        || output.x(serialDesc, 0) != false) {
                                    output.o(serialDesc, 0,
                                            new ArrayListSerializer<>(Suggestion.$serializer.INSTANCE),
                                            obj.suggestions);
                                }
                                if (!i.a(obj.error, null)
                                        || output.x(serialDesc, 1) != false) {
                                    output.o(serialDesc, 1, Error.$serializer.INSTANCE, obj.error);
                                }
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // One entry per element, in index order. Both elements are optional, and both
                // serializers go through getNullable.
                return new KSerializer[]{
                        BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(Suggestion.$serializer.INSTANCE)),
                        BuiltinSerializersKt.getNullable(Error.$serializer.INSTANCE)
                };
            }

            /**
             * Never returns normally: DefaultImpls.patch is called and then throw null runs, and
             * the null-argument branches also end in throw null. An existing AutocompleteResult
             * therefore cannot be updated through this serializer.
             */
            @Override
            @NotNull
            public AutocompleteResult patch(@NotNull Decoder decoder, @NotNull AutocompleteResult
                    old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                // Returns the descriptor built once in the static block, so every call returns the
                // same object.
                return $$serialDesc;
            }

            @Override
            @NotNull
            public AutocompleteResult deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    List<Suggestion> suggestions = null;
                    Error error = null;
                    // Bit 0 marks suggestions and bit 1 marks error as decoded. This int becomes
                    // the constructor's seen argument.
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    // Each round asks input.h for an index. -1 ends the loop. -2 sets readAll and
                    // falls through case 0 into case 1, reading both elements in one pass, and
                    // done = readAll then stops the loop. A single known index reads only that
                    // element and breaks, so the loop runs on until -1. Example: indices 1 then -1
                    // decode only error and leave flags = 2.
                    while (!done) {
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                // A new ArrayListSerializer over Suggestion.$serializer is built
                                // each time this case runs, so every list entry goes through
                                // Suggestion's own deserialize and constructor. If bit 0 is
                                // already set, the earlier list is passed to input.D; the first
                                // time, input.e is called without one.
                                ArrayListSerializer listSerial = new ArrayListSerializer<>(
                                        Suggestion.$serializer.INSTANCE);
                                suggestions = (List<Suggestion>) ((flags & 1) != 0
                                        ? input.D(serialDesc, 0, listSerial, suggestions)
                                        : input.e(serialDesc, 0, listSerial));
                                flags |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                Error.$serializer errorObj = Error.$serializer.INSTANCE;
                                error = (Error) ((flags & 2) != 0
                                        ? input.D(serialDesc, 1, errorObj, error)
                                        : input.e(serialDesc, 1, errorObj));
                                flags |= 2;
                                // On the -2 path this is the last element, so done becomes true.
                                // For a plain index 1, readAll is false and the loop asks for the
                                // next index.
                                done = readAll;
                                break;
                            default:
                                // Any index other than -2, -1 or a known element index throws UnknownFieldException
                                // with that index. An element added to the descriptor without a
                                // matching case makes decoding fail here.
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    // Example: indices 0, 1, -1 give flags = 3 and keep both fields. An immediate
                    // -1 gives flags = 0 and a result with both fields null, like the no-argument
                    // constructor.
                    return new AutocompleteResult(flags, suggestions, error);
                }
                i.f("decoder");
                throw null;
            }
        }
    }

    /**
     * One entry of the suggestions list. All three elements are required, so unlike the top-level
     * reply classes its constructor throws instead of leaving a field null.
     */
    final class Suggestion {
        @NotNull
        public final String text;
        @NotNull
        public final String magicKey;
        public final boolean isCollection;

        // bit k of seen is set when element k was present in the input
        public Suggestion(int seen, @Nullable String text, @Nullable String magicKey, boolean isCollection) {
            // Elements are checked in index order, and the first missing one throws, naming that
            // element. Example: text and magicKey present but no isCollection gives seen = 1 | 2 =
            // 3. Since 3 & 4 is 0, MissingFieldException("isCollection") is thrown. Only presence
            // is checked; a present value is stored as received.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("text");
            }
            this.text = text;
            if ((seen & 2) == 0) {
                throw new MissingFieldException("magicKey");
            }
            this.magicKey = magicKey;
            if ((seen & 4) == 0) {
                throw new MissingFieldException("isCollection");
            }
            this.isCollection = isCollection;
        }

        /**
         * text and magicKey are compared through i.a and isCollection with !=, and the first
         * difference returns false.
         */
        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Suggestion)) return false;
            Suggestion that = (Suggestion) other;
            if (!i.a(text, that.text)) return false;
            if (!i.a(magicKey, that.magicKey)) return false;
            if (isCollection != that.isCollection) return false;
            return true;
        }

        /**
         * Example: if text and magicKey both hash to 0, then isCollection true gives 31 * (31 * 0
         * + 0) + 1 = 1 and false gives 0.
         */
        @Override public int hashCode() {
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + (magicKey != null ? magicKey.hashCode() : 0);
            result = 31 * result + (isCollection ? 1 : 0);
            return result;
        }

        @Override @NotNull
        public String toString() {
            return "Suggestion(text=" + text + ", magicKey=" + magicKey + ", isCollection="
                    + isCollection + ")";
        }

        public static final class $serializer implements GeneratedSerializer<Suggestion> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.Suggestion", INSTANCE);
                // The elements get indices in registration order: text 0, magicKey 1, isCollection
                // 2. The false arguments match the constructor treating each of them as required.
                serialDesc.f("text", false);
                serialDesc.f("magicKey", false);
                serialDesc.f("isCollection", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public Suggestion deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    String text = null;
                    String magicKey = null;
                    // isCollection starts as false, but that value never reaches a Suggestion
                    // unless bit 2 is set, because the constructor throws otherwise.
                    boolean isCollection = false;
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    // Example: indices 0, 2, -1 set flags = 1 | 4 = 5. Bit 1 is missing, so the
                    // constructor throws MissingFieldException("magicKey") even though text and
                    // isCollection were read. On the -2 path cases 0, 1 and 2 all run and flags
                    // becomes 7.
                    while (!done) {
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                // Required strings are read with input.q and no serializer
                                // argument, unlike the optional elements. A repeated index
                                // overwrites the earlier value.
                                text = input.q(serialDesc, 0);
                                flags |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                magicKey = input.q(serialDesc, 1);
                                flags |= 2;
                                if (!readAll) {
                                    break;
                                }
                            case 2:
                                isCollection = input.o(serialDesc, 2);
                                flags |= 4;
                                done = readAll;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    return new Suggestion(flags, text, magicKey, isCollection);
                }
                i.f("decoder");
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Suggestion obj) {
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // All three elements are written unconditionally in index order,
                                // with no skip test: output.q for the two strings and output.g for
                                // the boolean.
                                output.q(serialDesc, 0, obj.text);
                                output.q(serialDesc, 1, obj.magicKey);
                                output.g(serialDesc, 2, obj.isCollection);
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Entries follow element order: text, magicKey, isCollection. None goes through
                // getNullable, unlike the optional elements in the response classes.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            @NotNull
            public Suggestion patch(@NotNull Decoder decoder, @NotNull Suggestion old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }
        }
    }

    /**
     * Top-level reply of findCandidates, shaped like AutocompleteResult but holding Candidate
     * items. Both fields stay null unless their element was decoded.
     */
    final class Candidates {
        @Nullable
        public final List<Candidate> candidates;
        @Nullable
        public final Error error;

        // bit k of seen is set when element k was present in the input
        public Candidates(int seen, @Nullable List<Candidate> candidates, @Nullable Error error) {
            // Example: seen = 1 keeps the candidates list and forces error to null. seen = 0
            // leaves both null, which is also what the no-argument constructor produces.
            if ((seen & 1) != 0) {
                this.candidates = candidates;
            } else {
                this.candidates = null;
            }
            if ((seen & 2) != 0) {
                this.error = error;
            } else {
                this.error = null;
            }
        }

        public Candidates() {
            this(0, null, null);
        }

        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Candidates)) return false;
            Candidates that = (Candidates) other;
            if (!i.a(candidates, that.candidates)) return false;
            if (!i.a(error, that.error)) return false;
            return true;
        }

        /**
         * Computes h(candidates) * 31 + h(error), where a null field counts as 0. Example: an
         * empty-hash list (1) and no error give 31.
         */
        @Override public int hashCode() {
            int result = candidates != null ? candidates.hashCode() : 0;
            result = 31 * result + (error != null ? error.hashCode() : 0);
            return result;
        }

        @Override @NotNull
        public String toString() {
            return "Candidates(candidates=" + candidates + ", error=" + error + ")";
        }

        public static final class $serializer implements GeneratedSerializer<Candidates> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.Candidates", INSTANCE);
                serialDesc.f("candidates", true);
                serialDesc.f("error", true);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public Candidates deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    List<Candidate> candidates = null;
                    Error error = null;
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    // Same loop shape as AutocompleteResult.deserialize, with bit 0 for candidates
                    // and bit 1 for error. Example: indices 0, 0, -1 read candidates twice. The
                    // second read goes through input.D with the first list, and flags stays 1.
                    while (!done) {
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                // Each entry goes through Candidate.$serializer, so a candidate
                                // entry without location throws MissingFieldException("location"),
                                // and that exception leaves this deserialize without producing a
                                // Candidates.
                                ArrayListSerializer listSerial = new ArrayListSerializer<>(Candidate
                                        .$serializer.INSTANCE);
                                candidates = (List<Candidate>) ((flags & 1) != 0
                                        ? input.D(serialDesc, 0, listSerial, candidates)
                                        : input.e(serialDesc, 0, listSerial));
                                flags |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                Error.$serializer errorObj = Error.$serializer.INSTANCE;
                                error = (Error) ((flags & 2) != 0
                                        ? input.D(serialDesc, 1, errorObj, error)
                                        : input.e(serialDesc, 1, errorObj));
                                flags |= 2;
                                done = readAll;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    return new Candidates(flags, candidates, error);
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Order matches the descriptor: index 0 is the nullable list of Candidate and
                // index 1 the nullable Error.
                return new KSerializer[]{
                        BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(Candidate.$serializer.INSTANCE)),
                        BuiltinSerializersKt.getNullable(Error.$serializer.INSTANCE)};
            }

            @Override
            @NotNull
            public Candidates patch(@NotNull Decoder decoder, @NotNull Candidates old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Candidates obj) {
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // Same skip test as in AutocompleteResult, applied in index order:
                                // candidates first, then error. The indices here must stay in line
                                // with the descriptor's registration order and the deserialize
                                // cases.
                                if (!i.a(obj.candidates, null)
                                        || output.x(serialDesc, 0) != false) {
                                    output.o(serialDesc, 0,
                                            new ArrayListSerializer<>(Candidate
                                                    .$serializer.INSTANCE),
                                            obj.candidates);
                                }
                                if (!i.a(obj.error, null)
                                        || output.x(serialDesc, 1) != false) {
                                    output.o(serialDesc, 1, Error.$serializer.INSTANCE, obj.error);
                                }
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }
        }
    }

    /**
     * One required element. It is read through input.y and input.f and written with output.f, not
     * through the e/D/o calls used for the optional elements. Its childSerializers entry has no
     * getNullable.
     */
    final class Candidate {
        /**
         * Stored as passed once bit 0 of seen is set. No other check is made on the value.
         */
        @NotNull
        public final Location location;

        // bit 0 of seen is set when the location was present in the input
        public Candidate(int seen, @Nullable Location location) {
            // Example: a candidate read with only index -1 leaves flags = 0, so this throws
            // MissingFieldException("location"), which propagates out through the list decoding in
            // Candidates.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("location");
            }
            this.location = location;
        }

        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Candidate)) return false;
            Candidate that = (Candidate) other;
            if (!i.a(location, that.location)) return false;
            return true;
        }

        /**
         * Equals the location's own hashCode, or 0 when location is null, so Candidates with equal
         * locations hash alike.
         */
        @Override public int hashCode() {
            return location != null ? location.hashCode() : 0;
        }

        @Override @NotNull
        public String toString() {
            return "Candidate(location=" + location + ")";
        }

        public static final class $serializer implements GeneratedSerializer<Candidate> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.Candidate", INSTANCE);
                serialDesc.f("location", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{Location.$serializer.INSTANCE};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            @NotNull
            public Candidate patch(@NotNull Decoder decoder, @NotNull Candidate old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public Candidate deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    Location location = null;
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    // Only index 0 exists. On the -2 path location is read once and done = readAll
                    // ends the loop at once; otherwise the loop waits for -1.
                    while (!done) {
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                Location.$serializer locationObj = Location.$serializer
                                        .INSTANCE;
                                location = (Location) ((flags & 1) != 0
                                        ? input.y(serialDesc, 0, locationObj, location)
                                        : input.f(serialDesc, 0, locationObj));
                                flags |= 1;
                                done = readAll;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    return new Candidate(flags, location);
                }
                i.f("decoder");
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Candidate obj) {
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // The single required element is written with no skip test, and
                                // then output.b runs before return.
                                output.f(serialDesc, 0, Location.$serializer.INSTANCE, obj.location);
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }
        }
    }

    /**
     * Point with two double coordinates, used both in Candidate and as LocationItem.location. Both
     * coordinates are required, so a decoded Location always holds values read from input.
     */
    final class Location {
        public final double x;
        public final double y;

        // bit k of seen is set when element k was present in the input
        public Location(int seen, double x, double y) {
            // Example: seen = 2 fails the first test and throws MissingFieldException("x") before
            // y is checked. seen = 3 stores both.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("x");
            }
            this.x = x;
            if ((seen & 2) == 0) {
                throw new MissingFieldException("y");
            }
            this.y = y;
        }

        /**
         * Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
         * hashCode uses doubleToLongBits, which draws the same distinctions, so equal objects get
         * equal hashes.
         */
        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Location)) return false;
            Location that = (Location) other;
            if (Double.compare(x, that.x) != 0) return false;
            if (Double.compare(y, that.y) != 0) return false;
            return true;
        }

        /**
         * Example: Location(1.0, 0.0). doubleToLongBits(1.0) is 0x3FF0000000000000, and XOR with
         * its upper half followed by the int cast leaves 0x3FF00000 = 1072693248. The bits of 0.0
         * are 0, so result = 31 * 1072693248 + 0, which overflows int and wraps to -1106247680.
         */
        @Override public int hashCode() {
            int result;
            long temp;
            temp = Double.doubleToLongBits(x);
            result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(y);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        @Override @NotNull
        public String toString() {
            return "Location(x=" + x + ", y=" + y + ")";
        }

        public static final class $serializer implements GeneratedSerializer<Location> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.Location", INSTANCE);
                // x is index 0 and y is index 1, the numbers that the w writes and the x reads
                // below use.
                serialDesc.f("x", false);
                serialDesc.f("y", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Two DoubleSerializer entries in index order. Neither goes through getNullable
                // because both coordinates are required.
                return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Location obj) {
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // Both coordinates are written unconditionally, x before y.
                                output.w(serialDesc, 0, obj.x);
                                output.w(serialDesc, 1, obj.y);
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            @NotNull
            public Location deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    // These 0.0 starting values never end up in a Location, because the
                    // constructor throws unless the matching bit was set by a read.
                    double x = 0.0;
                    double y = 0.0;
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    while (!done) {
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                // Example: input holding only x leaves flags = 1. Since 1 & 2 is
                                // 0, the constructor throws MissingFieldException("y").
                                x = input.x(serialDesc, 0);
                                flags |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                y = input.x(serialDesc, 1);
                                flags |= 2;
                                done = readAll;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    return new Location(flags, x, y);
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public Location patch(@NotNull Decoder decoder, @NotNull Location old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }
        }
    }

    /**
     * Top-level reply of reverseGeocode. All three elements are optional. Each field is set only
     * when its bit in seen is set and is otherwise null, so a reply carrying only error leaves
     * address and location null.
     */
    final class LocationItem {
        @Nullable
        public final Address address;
        @Nullable
        public final Location location;
        @Nullable
        public final Error error;

        // bit k of seen is set when element k was present in the input
        public LocationItem(int seen, @Nullable Address address, @Nullable Location location, @Nullable Error
                error) {
            // Example: seen = 5 (bits 0 and 2) keeps address and error and forces location to
            // null. seen = 2 keeps only location.
            if ((seen & 1) != 0) {
                this.address = address;
            } else {
                this.address = null;
            }
            if ((seen & 2) != 0) {
                this.location = location;
            } else {
                this.location = null;
            }
            if ((seen & 4) != 0) {
                this.error = error;
            } else {
                this.error = null;
            }
        }

        /**
         * seen = 0 makes all three fields null.
         */
        public LocationItem() {
            this(0, null, null, null);
        }

        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof LocationItem)) return false;
            LocationItem that = (LocationItem) other;
            if (!i.a(address, that.address)) return false;
            if (!i.a(location, that.location)) return false;
            if (!i.a(error, that.error)) return false;
            return true;
        }

        /**
         * Example: with address and error null and a location hashing to 1, the result is 31 * (31
         * * 0 + 1) + 0 = 31.
         */
        @Override public int hashCode() {
            int result = address != null ? address.hashCode() : 0;
            result = 31 * result + (location != null ? location.hashCode() : 0);
            result = 31 * result + (error != null ? error.hashCode() : 0);
            return result;
        }

        @Override @NotNull
        public String toString() {
            return "LocationItem(address=" + address + ", location=" + location + ", error="
                    + error + ")";
        }

        public static final class $serializer implements GeneratedSerializer<LocationItem> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.LocationItem", INSTANCE);
                // Indices are address 0, location 1 and error 2, all passed true. The deserialize
                // cases and the flags bits 1, 2 and 4 follow the same order.
                serialDesc.f("address", true);
                serialDesc.f("location", true);
                serialDesc.f("error", true);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public LocationItem deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    Address address = null;
                    Location location = null;
                    Error error = null;
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    // On -2 the switch falls from case 0 through 1 into 2, reading all three
                    // elements and setting flags = 7 before done = readAll stops the loop.
                    // Example: indices 2, 0, -1 set flags = 4 | 1 = 5, which keeps error and
                    // address and leaves location null.
                    while (!done) {
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                Address.$serializer addressObj = Address.$serializer.INSTANCE;
                                // Address and Location are decoded through their own serializers.
                                // A present address missing any of its four strings, or a present
                                // location missing x or y, throws from their constructors, and no
                                // LocationItem is returned.
                                address = (Address) ((flags & 1) != 0
                                        ? input.D(serialDesc, 0, addressObj, address)
                                        : input.e(serialDesc, 0, addressObj));
                                flags |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                Location.$serializer locationObj = Location.$serializer
                                        .INSTANCE;
                                location = (Location) ((flags & 2) != 0
                                        ? input.D(serialDesc, 1, locationObj, location)
                                        : input.e(serialDesc, 1, locationObj));
                                flags |= 2;
                                if (!readAll) {
                                    break;
                                }
                            case 2:
                                Error.$serializer errorObj = Error.$serializer.INSTANCE;
                                error = (Error) ((flags & 4) != 0
                                        ? input.D(serialDesc, 2, errorObj, error)
                                        : input.e(serialDesc, 2, errorObj));
                                flags |= 4;
                                done = readAll;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    return new LocationItem(flags, address, location, error);
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Three nullable entries, in the index order address, location, error.
                return new KSerializer[]{
                        BuiltinSerializersKt.getNullable(Address.$serializer.INSTANCE),
                        BuiltinSerializersKt.getNullable(Location.$serializer.INSTANCE),
                        BuiltinSerializersKt.getNullable(Error.$serializer.INSTANCE)};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull LocationItem obj) {
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // Each of the three optional elements goes through the same skip
                                // test in index order. Address and Location are written with their
                                // own $serializer instances.
                                if (!i.a(obj.address, null)
                                        || output.x(serialDesc, 0) != false) {
                                    output.o(serialDesc, 0, Address.$serializer.INSTANCE, obj.address);
                                }
                                if (!i.a(obj.location, null)
                                        || output.x(serialDesc, 1) != false) {
                                    output.o(serialDesc, 1, Location.$serializer.INSTANCE,
                                            obj.location);
                                }
                                if (!i.a(obj.error, null)
                                        || output.x(serialDesc, 2) != false) {
                                    output.o(serialDesc, 2, Error.$serializer.INSTANCE, obj.error);
                                }
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }

            @Override
            @NotNull
            public LocationItem patch(@NotNull Decoder decoder, @NotNull LocationItem old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }
        }
    }

    /**
     * Address part of a LocationItem. All four strings are required, and their serial names are
     * capitalized, unlike the camelCase Java fields.
     */
    final class Address {
        @NotNull
        public final String placeName;
        @NotNull
        public final String region;
        @NotNull
        public final String countryCode;
        @NotNull
        public final String territory;

        // bit k of seen is set when element k was present in the input
        public Address(int seen, @Nullable String placeName, @Nullable String region, @Nullable String
                countryCode, @Nullable String territory) {
            // Checks run in index order and stop at the first missing element. Example: seen =
            // 0b1011 = 11 has PlaceName, Region and Territory but not bit 2, so
            // MissingFieldException("CountryCode") is thrown and territory is never assigned.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("PlaceName");
            }
            this.placeName = placeName;
            if ((seen & 2) == 0) {
                throw new MissingFieldException("Region");
            }
            this.region = region;
            if ((seen & 4) == 0) {
                throw new MissingFieldException("CountryCode");
            }
            this.countryCode = countryCode;
            if ((seen & 8) == 0) {
                throw new MissingFieldException("Territory");
            }
            this.territory = territory;
        }

        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Address)) return false;
            Address that = (Address) other;
            if (!i.a(placeName, that.placeName)) return false;
            if (!i.a(region, that.region)) return false;
            if (!i.a(countryCode, that.countryCode)) return false;
            if (!i.a(territory, that.territory)) return false;
            return true;
        }

        @Override public int hashCode() {
            int result = placeName != null ? placeName.hashCode() : 0;
            result = 31 * result + (region != null ? region.hashCode() : 0);
            result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
            result = 31 * result + (territory != null ? territory.hashCode() : 0);
            return result;
        }

        @Override @NotNull
        public String toString() {
            // Labels use the capitalized serial names rather than the Java field names.
            return "Address(PlaceName=" + placeName + ", Region=" + region + ", CountryCode="
                    + countryCode + ", Territory=" + territory + ")";
        }

        public static final class $serializer implements GeneratedSerializer<Address> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.Address", INSTANCE);
                // The names registered here are the same capitalized strings that the constructor
                // passes to MissingFieldException and that toString prints, so renaming one place
                // without the others leaves them out of step. Order gives PlaceName 0, Region 1,
                // CountryCode 2 and Territory 3.
                serialDesc.f("PlaceName", false);
                serialDesc.f("Region", false);
                serialDesc.f("CountryCode", false);
                serialDesc.f("Territory", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Four StringSerializer entries, one per index, none of them nullable.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            /**
             * Like every patch method here, this one never returns normally, because each path
             * ends in throw null.
             */
            @Override
            @NotNull
            public Address patch(@NotNull Decoder decoder, @NotNull Address old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public Address deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    String placeName = null;
                    String region = null;
                    String countryCode = null;
                    String territory = null;
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    // On -2 all four cases run in order and flags ends at 1 | 2 | 4 | 8 = 15. A
                    // single index sets one bit. For example, 0, 1, 3, -1 gives 11, and the
                    // constructor rejects it for the missing CountryCode.
                    while (!done) {
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                placeName = input.q(serialDesc, 0);
                                flags |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                region = input.q(serialDesc, 1);
                                flags |= 2;
                                if (!readAll) {
                                    break;
                                }
                            case 2:
                                countryCode = input.q(serialDesc, 2);
                                flags |= 4;
                                if (!readAll) {
                                    break;
                                }
                            case 3:
                                territory = input.q(serialDesc, 3);
                                flags |= 8;
                                done = readAll;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    return new Address(flags, placeName, region, countryCode, territory);
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Address obj) {
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // All four strings are written with output.q in index order, with
                                // no skip test.
                                output.q(serialDesc, 0, obj.placeName);
                                output.q(serialDesc, 1, obj.region);
                                output.q(serialDesc, 2, obj.countryCode);
                                output.q(serialDesc, 3, obj.territory);
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }
        }
    }

    /**
     * Inside GeocodeConnector the simple name Error resolves to this nested class, shadowing
     * java.lang.Error, so every Error field and serializer in this interface means this type. Code
     * elsewhere reaches it as GeocodeConnector.Error.
     */
    final class Error {
        @NotNull
        public final String message;

        // bit 0 of seen is set when the message was present in the input
        public Error(int seen, @Nullable String message) {
            // Required element: a missing message throws MissingFieldException("message"), whether the Error sits in
            // AutocompleteResult, Candidates or LocationItem.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("message");
            }
            this.message = message;
        }

        @Override public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            Error that = (Error) other;
            if (!i.a(message, that.message)) return false;
            return true;
        }

        @Override public int hashCode() {
            // Equals message's hashCode, or 0 when message is null.
            return message != null ? message.hashCode() : 0;
        }

        @Override @NotNull
        public String toString() {
            return "Error(message=" + message + ")";
        }

        public static final class $serializer implements GeneratedSerializer<Error> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                o0 serialDesc = new o0("ua.com.zenrilor.torritor"
                        + ".GeocodeConnector.Error", INSTANCE);
                // message is index 0 and is passed false. It is the only element the deserialize
                // switch handles.
                serialDesc.f("message", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            @NotNull
            public Error patch(@NotNull Decoder decoder, @NotNull Error old) {
                if (decoder != null) {
                    if (old != null) {
                        KSerializer.DefaultImpls.patch(this, decoder, old);
                        throw null;
                    }
                    i.f("old");
                    throw null;
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public Error deserialize(@NotNull Decoder decoder) {
                if (decoder != null) {
                    SerialDescriptor serialDesc = $$serialDesc;
                    b input = new b(decoder.beginStructure(serialDesc));
                    String message = null;
                    int flags = 0;
                    boolean readAll = false;
                    boolean done = false;
                    while (!done) {
                        // Only index 0 is handled. On -2, message is read once and done = readAll
                        // ends the loop. An index such as 1 reaches the default case and throws
                        // UnknownFieldException(1).
                        int index = input.h(serialDesc);
                        switch (index) {
                            case -1:
                                done = true;
                                break;
                            case -2:
                                // -2: read every element in order
                                readAll = true;
                            case 0:
                                message = input.q(serialDesc, 0);
                                flags |= 1;
                                done = readAll;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                    input.b(serialDesc);
                    return new Error(flags, message);
                }
                i.f("decoder");
                throw null;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // A single entry for element 0, with no getNullable, because message is required.
                return new KSerializer[]{StringSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Error obj) {
                if (encoder != null) {
                    if (obj != null) {
                        SerialDescriptor serialDesc = $$serialDesc;
                        c output = new c(encoder.beginStructure(serialDesc));
                        if (output != null) {
                            if (serialDesc != null) {
                                // message is written unconditionally, since Error has no optional
                                // elements.
                                output.q(serialDesc, 0, obj.message);
                                output.b(serialDesc);
                                return;
                            }
                            i.f("serialDesc");
                            throw null;
                        }
                        i.f("output");
                        throw null;
                    }
                    i.f("obj");
                    throw null;
                }
                i.f("encoder");
                throw null;
            }
        }
    }

    /**
     * Builds a ready-to-use GeocodeConnector. It holds no fields, so each create() call produces
     * independent OkHttp and Retrofit objects.
     */
    final class RetrofitFactory {
        public static final RetrofitFactory INSTANCE = new RetrofitFactory();

        @NotNull
        public GeocodeConnector create() {
            // Given to the converter factory below as its content type.
            MediaType contentType = MediaType.get("application/json");
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            // Level.BODY makes the interceptor log request and response lines, headers and full
            // bodies for every call through this client. Because it is added with addInterceptor,
            // it sees each call once, as the application issued it.
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
            // Both timeout calls use 20 seconds. They are set on clientBuilder before it is passed to
            // new OkHttpClient(clientBuilder) below.
            clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            Retrofit.Builder builder = new Retrofit.Builder();
            // The host comes from the system property torritor.server, with a built-in default,
            // and the fixed path is appended to it. The path ends in a slash, which Retrofit's
            // baseUrl requires, and the relative paths in the GET annotations resolve beneath it.
            // A property value that ends with a slash produces a double slash before arcgis.
            builder.baseUrl(System.getProperty("torritor.server", "https://geocode.arcgis.com") + "/arcgis/rest/services/World/GeocodeServer/");
            builder.client(new OkHttpClient(clientBuilder));
            // The Json uses an explicit JsonConfiguration with EmptyModule, so no contextual or
            // polymorphic serializers are registered. The configuration sets a four-space indent
            // string, type as the class discriminator key and UpdateMode.OVERWRITE. Every response
            // body is decoded through this object.
            kotlinx.serialization.json.Json json = new kotlinx.serialization.json.Json(new kotlinx.serialization.json.JsonConfiguration(true, true, true, true,
                    false, false, false, "    ", false, "type", kotlinx.serialization.UpdateMode.OVERWRITE), kotlinx.serialization.modules.EmptyModule.INSTANCE);
            i.b(contentType, "contentType");
            // Built from json and the JSON media type, this factory is what turns response bodies
            // into Candidates, LocationItem and AutocompleteResult. No other converter is added in
            // this method.
            Converter.Factory factory = KotlinSerializationConverterFactory.create(json, contentType);
            List<Converter.Factory> factories = builder.converterFactories();

            java.util.Objects.requireNonNull(factory, "factory == null");
            // converterFactories() gives the builder's own modifiable list, so this add registers
            // the factory on the builder directly instead of through addConverterFactory.
            factories.add(factory);
            // Built only after the converter factory is in builder.converterFactories() and the client
            // and base address have been set on builder.
            Retrofit retrofit = builder.build();
            // Retrofit returns a dynamic proxy whose three methods turn the GET and Query
            // annotations into HTTP calls on the client set above.
            Object create = retrofit.create(GeocodeConnector.class);

            // The string is only the message for i.b. The result is cast next, so retrofit.create has
            // to return a GeocodeConnector.
            i.b(create, "Retrofit.Builder()\n     \u2026deConnector::class.java )");

            return (GeocodeConnector) create;
        }
    }
}
