/*
 * Declares an HTTP client for a weather API and the typed records its JSON replies are decoded
 * into. Callers get a connector from factory.create(), which wires OkHttp, Retrofit and a
 * kotlinx.serialization JSON converter; each of the three suspending methods then sends a GET with
 * coordinates, key, language and units as query parameters. A reply is a wrapper whose single
 * "data" element holds a list of Daily, Hourly or Current records, and each record nests one
 * Weather object. Every type here except the factory has a $serializer singleton that maps JSON
 * element names to indices, records seen elements in a bit mask and passes that mask to a
 * constructor, which throws MissingFieldException for any element not seen.
 */
package ua.com.zenrilor.torritor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public interface WeatherBitConnector {

	/**
	 * Interface fields are implicitly public static final, so this is a shared reference to the
	 * factory's single instance; connectors are obtained through factory.create().
	 */
	WeatherBitClientFactory factory = WeatherBitClientFactory.INSTANCE;

	/**
	 * Sends GET "forecast/daily" resolved against the base URL set in create(), with days as the
	 * requested count. The trailing Continuation and Object return follow Kotlin's suspend
	 * convention: Retrofit treats the last Continuation parameter as a suspend call and resumes it
	 * with the body decoded by DailyItem.$serializer, or with an exception if the call or decoding
	 * fails. Java callers must pass a Continuation themselves.
	 */
	@GET("forecast/daily")
	@Nullable
	Object getDailyForecast(
		@Query("lat") double latitude,
		@Query("lon") double longitude,
		@Query("key") @NotNull String apiKey,
		@Query("lang") @NotNull String language,
		@Query("units") @NotNull String units,
		@Query("days") int days,
		@NotNull Continuation<? super DailyItem> continuation);

	/**
	 * Same shape as the daily call but sends GET "forecast/hourly" with the count in the "hours"
	 * query parameter, and resumes the continuation with an HourlyItem.
	 */
	@GET("forecast/hourly")
	@Nullable
	Object getHourlyForecast(
		@Query("lat") double latitude,
		@Query("lon") double longitude,
		@Query("key") @NotNull String apiKey,
		@Query("lang") @NotNull String language,
		@Query("units") @NotNull String units,
		@Query("hours") int hours,
		@NotNull Continuation<? super HourlyItem> continuation);

	/**
	 * Sends GET "current" with no count parameter and resumes the continuation with a CurrentItem,
	 * whose data list holds Current records.
	 */
	@GET("current")
	@Nullable
	Object getCurrentWeather(
		@Query("lat") double latitude,
		@Query("lon") double longitude,
		@Query("key") @NotNull String apiKey,
		@Query("lang") @NotNull String language,
		@Query("units") @NotNull String units,
		@NotNull Continuation<? super CurrentItem> continuation);

	/**
	 * Wraps a daily reply: the JSON object's "data" array becomes items. The only constructor
	 * takes the seen-element mask, so instances come from the serializer below.
	 */
	final class DailyItem {
		/**
		 * Holds the Daily list built by ArrayListSerializer, in the order the array lists them.
		 * The reference is final, so it can't be swapped after construction.
		 */
		@NotNull
		public final List<Daily> items;

		/**
		 * Bit 0 of bitMask says whether "data" was present. Without it the constructor throws
		 * MissingFieldException("data") before assigning, so no instance exists without that
		 * element. Example: mask 1 assigns items; mask 0, as from an empty object, throws.
		 */
		public DailyItem(int bitMask, @Nullable List<Daily> items) {
			if ((bitMask & 1) == 0) {
				throw new MissingFieldException("data");
			}
			this.items = items;
		}

		/**
		 * Stateless singleton reached through INSTANCE. Its descriptor, childSerializers and
		 * deserialize must agree on one element, "data", at index 0.
		 */
		public static final class $serializer implements GeneratedSerializer<DailyItem> {
			public static final $serializer INSTANCE = new $serializer();

			public static final SerialDescriptor $$serialDesc;

			static {
				// The descriptor uses the class's full name and a capacity of 1. addElement order
				// fixes indices, so "data" becomes index 0, the value decodeElementIndex returns
				// for that key, and bit 1 in the mask. The false argument marks it as not
				// optional.
				SerialClassDescImpl kind = new SerialClassDescImpl("ua.com.zenrilor.torritor.WeatherBitConnector.DailyItem", INSTANCE, 1);
				kind.addElement("data", false);
				$$serialDesc = kind;
			}

			@Override
			@NotNull
			public KSerializer<?>[] childSerializers() {
				// Gives the serializer for each element index. Index 0 is an ArrayList of Daily,
				// so this array must stay aligned with the descriptor.
				return new KSerializer[]{
					new ArrayListSerializer<Daily>(Daily.$serializer.INSTANCE)
				};
			}

			@Override
			@NotNull
			public DailyItem deserialize(@NotNull Decoder decoder) {
				// readAll turns on when the decoder reports that elements follow in order. data
				// keeps the latest decoded list, and bitMask records whether element 0 was seen.
				boolean readAll = false;
				List data = null;
				int bitMask = 0;
				SerialDescriptor desc = $$serialDesc;
				// Opens the JSON object. It must be paired with the endStructure call after the
				// loop, which is why the -1 case breaks out of the loop instead of returning.
				CompositeDecoder kInput = decoder.beginStructure(desc);
				do {
					// Maps the next JSON key to its descriptor index: 0 for "data" and -1 when the
					// object has no more keys.
					int index = kInput.decodeElementIndex(desc);
					if (index == -2) {
						// -2: all elements follow in declaration order
						readAll = true;
					} else if (index == -1) {
						// End of the object. Control goes to endStructure, and the constructor
						// then decides whether "data" was seen. Example: {} yields -1 first, the
						// mask stays 0, and construction throws MissingFieldException("data").
						break;
					} else if (index != 0) {
						// Any index other than 0, -1 or -2 is outside this one-element descriptor
						// and is rejected.
						throw new UnknownFieldException(index);
					}
					// A fresh list serializer wrapping Daily.$serializer is built on each pass; it
					// holds no state between passes.
					ArrayListSerializer<Daily> listSerial = new ArrayListSerializer<>(Daily.$serializer.INSTANCE);
					// If "data" was already decoded, as when the key repeats, the earlier list
					// goes to updateSerializableElement so the decoder can apply its update mode.
					// The Json built in create() uses OVERWRITE. On a first sighting a plain
					// decode is used.
					data = (bitMask & 1) != 0 ? kInput.updateSerializableElement(desc, 0, listSerial, data) : kInput.decodeSerializableElement(desc, 0, listSerial);
					// Setting bit 1 lets the constructor accept the object and routes a repeated
					// key to the update path above.
					bitMask |= 1;
				} while (!readAll);
				kInput.endStructure(desc);
				// The constructor checks the mask, so a missing "data" surfaces as
				// MissingFieldException here rather than as a null list.
				return new DailyItem(bitMask, data);
			}

			@Override
			@NotNull
			public SerialDescriptor getDescriptor() {
				// Returns the same static descriptor used by deserialize and serialize, so all
				// three see one element layout.
				return $$serialDesc;
			}

			@Override
			@NotNull
			public DailyItem patch(@NotNull Decoder decoder, @NotNull DailyItem old) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			}

			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull DailyItem daily2) {
				SerialDescriptor desc = $$serialDesc;
				CompositeEncoder kOutput = encoder.beginStructure(desc);
				// Writes items as element 0 inside one object, so the output is an object with a
				// single "data" array of Daily objects.
				kOutput.encodeSerializableElement(desc, 0, new ArrayListSerializer<Daily>(Daily.$serializer.INSTANCE), daily2.items);
				kOutput.endStructure(desc);
			}
		}

		@Override
		@NotNull
		public String toString() {
			// Prints the JSON element name "data" rather than the Java field name items.
			return "DailyItem(data=" + items + ")";
		}

		@Override
		public int hashCode() {
			// Uses the list's own hashCode, or 0 for a null list. This agrees with equals, which
			// compares the same list, so equal wrappers hash alike.
			List<Daily> items2 = this.items;
			if (items2 != null) {
				return items2.hashCode();
			}
			return 0;
		}

		@Override
		public boolean equals(@Nullable Object other) {
			// Identity short-cuts to true and a different type returns false. Otherwise the lists
			// are compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise
			// calls equals, so element order and each Daily's equals decide the result.
			if (this != other) {
				if (other instanceof DailyItem) {
					DailyItem that = (DailyItem) other;
					if (Intrinsics.areEqual(this.items, that.items)) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}


	/**
	 * Wraps an hourly reply the same way DailyItem wraps a daily one, with "data" decoded into a
	 * list of Hourly records.
	 */
	final class HourlyItem {
		@NotNull
		public final List<Hourly> items;

		/**
		 * Requires bit 0 of the mask, which the deserializer sets only after reading "data"; a
		 * mask of 0 throws MissingFieldException("data").
		 */
		public HourlyItem(int bitMask, @Nullable List<Hourly> items) {
			if ((bitMask & 1) == 0) {
				throw new MissingFieldException("data");
			}
			this.items = items;
		}

		public static final class $serializer implements GeneratedSerializer<HourlyItem> {
			public static final $serializer INSTANCE = new $serializer();

			public static final SerialDescriptor $$serialDesc;

			static {
				// One non-optional element, "data", at index 0 and mask bit 1.
				SerialClassDescImpl kind = new SerialClassDescImpl("ua.com.zenrilor.torritor.WeatherBitConnector.HourlyItem", INSTANCE, 1);
				kind.addElement("data", false);
				$$serialDesc = kind;
			}

			@Override
			@NotNull
			public KSerializer<?>[] childSerializers() {
				// Element 0 uses an ArrayList serializer of Hourly, matching the list built in
				// deserialize.
				return new KSerializer[]{
					new ArrayListSerializer<Hourly>(Hourly.$serializer.INSTANCE)
				};
			}

			@Override
			@NotNull
			public HourlyItem deserialize(@NotNull Decoder decoder) {
				boolean readAll = false;
				List data = null;
				int bitMask = 0;
				SerialDescriptor desc = $$serialDesc;
				CompositeDecoder kInput = decoder.beginStructure(desc);
				do {
					// Returns 0 for "data", -1 at the end of the object, or -2 when the decoder
					// reads elements in order. Any other value throws UnknownFieldException below.
					int index = kInput.decodeElementIndex(desc);
					if (index == -2) {
						// -2: all elements follow in declaration order
						readAll = true;
					} else if (index == -1) {
						break;
					} else if (index != 0) {
						throw new UnknownFieldException(index);
					}
					ArrayListSerializer<Hourly> listSerial = new ArrayListSerializer<>(Hourly.$serializer.INSTANCE);
					// A repeated "data" key goes through updateSerializableElement with the
					// earlier list; the first sighting uses a plain decode.
					data = (bitMask & 1) != 0 ? kInput.updateSerializableElement(desc, 0, listSerial, data) : kInput.decodeSerializableElement(desc, 0, listSerial);
					bitMask |= 1;
				} while (!readAll);
				kInput.endStructure(desc);
				// An object without "data" reaches here with mask 0, and the constructor throws
				// MissingFieldException.
				return new HourlyItem(bitMask, data);
			}

			@Override
			@NotNull
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			@NotNull
			public HourlyItem patch(@NotNull Decoder decoder, @NotNull HourlyItem old) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			}

			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull HourlyItem hourly2) {
				SerialDescriptor desc = $$serialDesc;
				CompositeEncoder kOutput = encoder.beginStructure(desc);
				// Emits an object whose only element is the "data" array of Hourly objects.
				kOutput.encodeSerializableElement(desc, 0, new ArrayListSerializer<Hourly>(Hourly.$serializer.INSTANCE), hourly2.items);
				kOutput.endStructure(desc);
			}
		}

		@Override
		@NotNull
		public String toString() {
			return "HourlyItem(data=" + items + ")";
		}

		@Override
		public int hashCode() {
			// The list's hash, or 0 when null, consistent with the list comparison in equals.
			List<Hourly> items2 = this.items;
			if (items2 != null) {
				return items2.hashCode();
			}
			return 0;
		}

		@Override
		public boolean equals(@Nullable Object other) {
			// Equal only to another HourlyItem whose list compares equal element by element, or to
			// itself.
			if (this != other) {
				if (other instanceof HourlyItem) {
					HourlyItem that = (HourlyItem) other;
					if (Intrinsics.areEqual(this.items, that.items)) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}

	/**
	 * Wraps a current-conditions reply; "data" is decoded into a list of Current records.
	 */
	final class CurrentItem {
		@NotNull
		public final List<Current> items;

		/**
		 * Same rule as the other wrappers: bit 0 must be set or MissingFieldException("data") is
		 * thrown before items is assigned.
		 */
		public CurrentItem(int bitMask, @Nullable List<Current> items) {
			if ((bitMask & 1) == 0) {
				throw new MissingFieldException("data");
			}
			this.items = items;
		}

		public static final class $serializer implements GeneratedSerializer<CurrentItem> {
			public static final $serializer INSTANCE = new $serializer();

			public static final SerialDescriptor $$serialDesc;

			static {
				// One non-optional element, "data", at index 0; its bit in the mask is 1.
				SerialClassDescImpl kind = new SerialClassDescImpl("ua.com.zenrilor.torritor.WeatherBitConnector.CurrentItem", INSTANCE, 1);
				kind.addElement("data", false);
				$$serialDesc = kind;
			}

			@Override
			@NotNull
			public KSerializer<?>[] childSerializers() {
				// Element 0 is an ArrayList of Current, which must match the list serializer built
				// in deserialize.
				return new KSerializer[]{
					new ArrayListSerializer<Current>(Current.$serializer.INSTANCE)
				};
			}

			@Override
			@NotNull
			public CurrentItem deserialize(@NotNull Decoder decoder) {
				boolean readAll = false;
				List data = null;
				int bitMask = 0;
				SerialDescriptor desc = $$serialDesc;
				// Opens the object. The loop below stops on -1 or after one in-order read, then
				// endStructure closes it.
				CompositeDecoder kInput = decoder.beginStructure(desc);
				do {
					int index = kInput.decodeElementIndex(desc);
					if (index == -2) {
						// -2: all elements follow in declaration order
						readAll = true;
					} else if (index == -1) {
						break;
					} else if (index != 0) {
						throw new UnknownFieldException(index);
					}
					ArrayListSerializer<Current> listSerial = new ArrayListSerializer<>(Current.$serializer.INSTANCE);
					// A repeated "data" key updates the earlier list under the Json update mode;
					// otherwise the list is decoded fresh.
					data = (bitMask & 1) != 0 ? kInput.updateSerializableElement(desc, 0, listSerial, data) : kInput.decodeSerializableElement(desc, 0, listSerial);
					bitMask |= 1;
				} while (!readAll);
				kInput.endStructure(desc);
				// With bit 1 set the constructor stores the list; with the mask at 0 it throws.
				return new CurrentItem(bitMask, data);
			}

			@Override
			@NotNull
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			@NotNull
			public CurrentItem patch(@NotNull Decoder decoder, @NotNull CurrentItem old) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			}

			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull CurrentItem currentItem3) {
				SerialDescriptor desc = $$serialDesc;
				CompositeEncoder kOutput = encoder.beginStructure(desc);
				// Writes the items list as the single "data" element.
				kOutput.encodeSerializableElement(desc, 0, new ArrayListSerializer<Current>(Current.$serializer.INSTANCE), currentItem3.items);
				kOutput.endStructure(desc);
			}
		}

		@Override
		@NotNull
		public String toString() {
			return "CurrentItem(data=" + items + ")";
		}

		@Override
		public int hashCode() {
			// Hashes the list, or yields 0 for null, in step with equals.
			List<Current> items2 = this.items;
			if (items2 != null) {
				return items2.hashCode();
			}
			return 0;
		}

		@Override
		public boolean equals(@Nullable Object other) {
			// Compares by identity, then by type, then by list equality through
			// Intrinsics.areEqual.
			if (this != other) {
				if (other instanceof CurrentItem) {
					CurrentItem that = (CurrentItem) other;
					if (Intrinsics.areEqual(this.items, that.items)) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}


	/**
	 * One forecast day. The Java fields are declared in a different order from the JSON elements;
	 * indices and mask bits follow the descriptor order, not field order.
	 */
	final class Daily {

		/**
		 * Read as a long from "ts", element 0, mask bit 1.
		 */
		public final long ts;

		/**
		 * String from "wind_cdir", element 4, bit 0x10. It is read with decodeStringElement, so a
		 * JSON null here fails decoding rather than leaving the field null.
		 */
		@NotNull
		public final String windCdir;

		@NotNull
		public final String windCdirFull;

		/**
		 * Nested object decoded by Weather.$serializer from element 17, "weather", bit 0x20000.
		 */
		@NotNull
		public final Weather weather;

		/**
		 * Like the other double fields, this is read with decodeDoubleElement at its descriptor
		 * index; it comes from "wind_gust_spd", element 1, bit 2.
		 */
		public final double windGustSpd;

		public final double windSpd;

		public final double windDir;

		public final double pop;

		public final double precip;

		public final double appMinTemp;

		public final double appMaxTemp;

		public final double lowTemp;

		public final double highTemp;

		public final double pres;

		public final double snow;

		public final double snowDepth;

		public final double dewpt;

		public final double rh;

		public final double clouds;

		public final double vis;

		public final double uv;

		/**
		 * Long from "sunrise_ts", element 21, bit 0x200000; sunsetTs below is element 22, bit
		 * 0x400000.
		 */
		public final long sunriseTs;

		public final long sunsetTs;

		public static final class $serializer implements GeneratedSerializer<Daily> {
			public static final $serializer INSTANCE = new $serializer();

			public static final SerialDescriptor $$serialDesc;

			static {
				// The capacity is 23 and the call order fixes indices 0 to 22 and mask bits 1 <<
				// index. Example: "weather" is the 18th call, so its index is 17 and its bit
				// 0x20000. Reordering these calls requires changing childSerializers, every
				// deserialize case, serialize and the constructor checks together.
				SerialClassDescImpl kind = new SerialClassDescImpl("ua.com.zenrilor.torritor.WeatherBitConnector.Daily", INSTANCE, 23);
				kind.addElement("ts", false);
				kind.addElement("wind_gust_spd", false);
				kind.addElement("wind_spd", false);
				kind.addElement("wind_dir", false);
				kind.addElement("wind_cdir", false);
				kind.addElement("wind_cdir_full", false);
				kind.addElement("high_temp", false);
				kind.addElement("low_temp", false);
				kind.addElement("app_max_temp", false);
				kind.addElement("app_min_temp", false);
				kind.addElement("pop", false);
				kind.addElement("precip", false);
				kind.addElement("snow", false);
				kind.addElement("snow_depth", false);
				kind.addElement("pres", false);
				kind.addElement("dewpt", false);
				kind.addElement("rh", false);
				kind.addElement("weather", false);
				kind.addElement("clouds", false);
				kind.addElement("vis", false);
				kind.addElement("uv", false);
				kind.addElement("sunrise_ts", false);
				kind.addElement("sunset_ts", false);
				$$serialDesc = kind;
			}

			@Override
			@NotNull
			public KSerializer<?>[] childSerializers() {
				// Aligned with the descriptor by index: 0 is Long (ts), 4 and 5 are String, 17 is
				// Weather, 21 and 22 are Long, and every other index is Double.
				return new KSerializer[]{
					LongSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					StringSerializer.INSTANCE,
					StringSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					Weather.$serializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					LongSerializer.INSTANCE,
					LongSerializer.INSTANCE
				};
			}

			@Override
			@NotNull
			public Daily deserialize(@NotNull Decoder decoder) {
				// These locals hold values until the constructor runs. Their zero and null
				// defaults never reach an instance, because the constructor demands every mask
				// bit.
				boolean readAll = false;
				long ts2 = 0;
				double windGustSpd2 = 0.0;
				double windSpd2 = 0.0;
				double windDir2 = 0.0;
				String windCdir2 = null;
				String windCdirFull2 = null;
				double highTemp2 = 0.0;
				double lowTemp2 = 0.0;
				double appMaxTemp2 = 0.0;
				double appMinTemp2 = 0.0;
				double pop2 = 0.0;
				double precip2 = 0.0;
				double snow2 = 0.0;
				double snowDepth2 = 0.0;
				double pres2 = 0.0;
				double dewpt2 = 0.0;
				double rh2 = 0.0;
				Weather weather2 = null;
				double clouds2 = 0.0;
				double vis2 = 0.0;
				double uv2 = 0.0;
				long sunriseTs2 = 0;
				long sunsetTs2 = 0;
				int bitMask = 0;
				SerialDescriptor desc = $$serialDesc;
				CompositeDecoder kInput = decoder.beginStructure(desc);
				// Each pass reads one key. In readAll mode the -2 case falls through cases 0 to
				// 22, reading every element in index order, and then into case -1, which returns.
				// In keyed mode each case breaks back to this loop after one element.
				while (true) {
					int index = kInput.decodeElementIndex(desc);
					switch (index) {
						case -2:
							// -2: all elements follow in declaration order, so fall through every case
							readAll = true;
						case 0:
							ts2 = kInput.decodeLongElement(desc, 0);
							bitMask |= 1;
							// This break leaves only the switch, not the while loop, so the next
							// key is requested. When readAll is true the case falls through to the
							// next index instead.
							if (!readAll) {
								break;
							}
						case 1:
							windGustSpd2 = kInput.decodeDoubleElement(desc, 1);
							bitMask |= 2;
							if (!readAll) {
								break;
							}
						case 2:
							windSpd2 = kInput.decodeDoubleElement(desc, 2);
							bitMask |= 4;
							if (!readAll) {
								break;
							}
						case 3:
							windDir2 = kInput.decodeDoubleElement(desc, 3);
							bitMask |= 8;
							if (!readAll) {
								break;
							}
						case 4:
							windCdir2 = kInput.decodeStringElement(desc, 4);
							bitMask |= 0x10;
							if (!readAll) {
								break;
							}
						case 5:
							windCdirFull2 = kInput.decodeStringElement(desc, 5);
							bitMask |= 0x20;
							if (!readAll) {
								break;
							}
						case 6:
							highTemp2 = kInput.decodeDoubleElement(desc, 6);
							bitMask |= 0x40;
							if (!readAll) {
								break;
							}
						case 7:
							lowTemp2 = kInput.decodeDoubleElement(desc, 7);
							bitMask |= 0x80;
							if (!readAll) {
								break;
							}
						case 8:
							appMaxTemp2 = kInput.decodeDoubleElement(desc, 8);
							bitMask |= 0x100;
							if (!readAll) {
								break;
							}
						case 9:
							appMinTemp2 = kInput.decodeDoubleElement(desc, 9);
							bitMask |= 0x200;
							if (!readAll) {
								break;
							}
						case 10:
							pop2 = kInput.decodeDoubleElement(desc, 10);
							bitMask |= 0x400;
							if (!readAll) {
								break;
							}
						case 11:
							precip2 = kInput.decodeDoubleElement(desc, 11);
							bitMask |= 0x800;
							if (!readAll) {
								break;
							}
						case 12:
							snow2 = kInput.decodeDoubleElement(desc, 12);
							bitMask |= 0x1000;
							if (!readAll) {
								break;
							}
						case 13:
							snowDepth2 = kInput.decodeDoubleElement(desc, 13);
							bitMask |= 0x2000;
							if (!readAll) {
								break;
							}
						case 14:
							pres2 = kInput.decodeDoubleElement(desc, 14);
							bitMask |= 0x4000;
							if (!readAll) {
								break;
							}
						case 15:
							dewpt2 = kInput.decodeDoubleElement(desc, 15);
							bitMask |= 0x8000;
							if (!readAll) {
								break;
							}
						case 16:
							rh2 = kInput.decodeDoubleElement(desc, 16);
							bitMask |= 0x10000;
							if (!readAll) {
								break;
							}
						case 17:
							// If "weather" was already decoded, as when the key repeats, the
							// previous Weather goes to updateSerializableElement; otherwise it is
							// decoded fresh.
							weather2 = (bitMask & 0x20000) != 0 ? kInput.updateSerializableElement(desc, 17, Weather.$serializer.INSTANCE, weather2) : kInput.decodeSerializableElement(desc, 17, Weather.$serializer.INSTANCE);
							bitMask |= 0x20000;
							if (!readAll) {
								break;
							}
						case 18:
							clouds2 = kInput.decodeDoubleElement(desc, 18);
							bitMask |= 0x40000;
							if (!readAll) {
								break;
							}
						case 19:
							vis2 = kInput.decodeDoubleElement(desc, 19);
							bitMask |= 0x80000;
							if (!readAll) {
								break;
							}
						case 20:
							uv2 = kInput.decodeDoubleElement(desc, 20);
							bitMask |= 0x100000;
							if (!readAll) {
								break;
							}
						case 21:
							sunriseTs2 = kInput.decodeLongElement(desc, 21);
							bitMask |= 0x200000;
							if (!readAll) {
								break;
							}
						case 22:
							sunsetTs2 = kInput.decodeLongElement(desc, 22);
							bitMask |= 0x400000;
							if (!readAll) {
								break;
							}
						// Reached either when decodeElementIndex reports no more keys or by
						// falling through after element 22 in readAll mode. Both paths close the
						// structure before building the record.
						case -1:
							kInput.endStructure(desc);
							// Example: an object with all 23 keys in any order leaves the mask at
							// 0x7FFFFF, the low 23 bits set, and construction succeeds. If "uv" is
							// absent, bit 0x100000 is clear and the constructor throws.
							return new Daily(bitMask, ts2, windGustSpd2, windSpd2, windDir2, windCdir2, windCdirFull2, highTemp2, lowTemp2, appMaxTemp2, appMinTemp2, pop2, precip2, snow2, snowDepth2, pres2, dewpt2, rh2, weather2, clouds2, vis2, uv2, sunriseTs2, sunsetTs2);
						default:
							// Any index outside 0 to 22 that is not -1 or -2 is reported as
							// UnknownFieldException.
							throw new UnknownFieldException(index);
					}
				}
			}

			@Override
			@NotNull
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			@NotNull
			public Daily patch(@NotNull Decoder decoder, @NotNull Daily old) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			}

			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull Daily daily2) {
				// Writes all 23 elements in index order between beginStructure and endStructure,
				// with the same names and types the descriptor declares.
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeEncoder kOutput = encoder.beginStructure(serialDesc);
				kOutput.encodeLongElement(serialDesc, 0, daily2.ts);
				kOutput.encodeDoubleElement(serialDesc, 1, daily2.windGustSpd);
				kOutput.encodeDoubleElement(serialDesc, 2, daily2.windSpd);
				kOutput.encodeDoubleElement(serialDesc, 3, daily2.windDir);
				kOutput.encodeStringElement(serialDesc, 4, daily2.windCdir);
				kOutput.encodeStringElement(serialDesc, 5, daily2.windCdirFull);
				kOutput.encodeDoubleElement(serialDesc, 6, daily2.highTemp);
				kOutput.encodeDoubleElement(serialDesc, 7, daily2.lowTemp);
				kOutput.encodeDoubleElement(serialDesc, 8, daily2.appMaxTemp);
				kOutput.encodeDoubleElement(serialDesc, 9, daily2.appMinTemp);
				kOutput.encodeDoubleElement(serialDesc, 10, daily2.pop);
				kOutput.encodeDoubleElement(serialDesc, 11, daily2.precip);
				kOutput.encodeDoubleElement(serialDesc, 12, daily2.snow);
				kOutput.encodeDoubleElement(serialDesc, 13, daily2.snowDepth);
				kOutput.encodeDoubleElement(serialDesc, 14, daily2.pres);
				kOutput.encodeDoubleElement(serialDesc, 15, daily2.dewpt);
				kOutput.encodeDoubleElement(serialDesc, 16, daily2.rh);
				// The nested Weather is written as an object through its own serializer at index
				// 17.
				kOutput.encodeSerializableElement(serialDesc, 17, Weather.$serializer.INSTANCE, daily2.weather);
				kOutput.encodeDoubleElement(serialDesc, 18, daily2.clouds);
				kOutput.encodeDoubleElement(serialDesc, 19, daily2.vis);
				kOutput.encodeDoubleElement(serialDesc, 20, daily2.uv);
				kOutput.encodeLongElement(serialDesc, 21, daily2.sunriseTs);
				kOutput.encodeLongElement(serialDesc, 22, daily2.sunsetTs);
				kOutput.endStructure(serialDesc);
			}
		}

		/**
		 * Checks the bits in index order, assigning each field after its check. The first missing
		 * element by index is the one named in the exception, and a throw means no Daily escapes.
		 * Example: a mask of 0x7FFFFF passes every check; 0x7FFFFE fails at once with "ts".
		 */
		public Daily(int bitMask, long ts, double windGustSpd, double windSpd, double windDir, @Nullable String windCdir, @Nullable String windCdirFull, double highTemp, double lowTemp, double appMaxTemp, double appMinTemp, double pop, double precip, double snow, double snowDepth, double pres, double dewpt, double rh, @Nullable Weather weather, double clouds, double vis, double uv, long sunriseTs, long sunsetTs) {
			if ((bitMask & 1) == 0) {
				throw new MissingFieldException("ts");
			}
			this.ts = ts;
			if ((bitMask & 2) == 0) {
				throw new MissingFieldException("wind_gust_spd");
			}
			this.windGustSpd = windGustSpd;
			if ((bitMask & 4) == 0) {
				throw new MissingFieldException("wind_spd");
			}
			this.windSpd = windSpd;
			if ((bitMask & 8) == 0) {
				throw new MissingFieldException("wind_dir");
			}
			this.windDir = windDir;
			if ((bitMask & 0x10) == 0) {
				throw new MissingFieldException("wind_cdir");
			}
			this.windCdir = windCdir;
			if ((bitMask & 0x20) == 0) {
				throw new MissingFieldException("wind_cdir_full");
			}
			this.windCdirFull = windCdirFull;
			if ((bitMask & 0x40) == 0) {
				throw new MissingFieldException("high_temp");
			}
			this.highTemp = highTemp;
			if ((bitMask & 0x80) == 0) {
				throw new MissingFieldException("low_temp");
			}
			this.lowTemp = lowTemp;
			if ((bitMask & 0x100) == 0) {
				throw new MissingFieldException("app_max_temp");
			}
			this.appMaxTemp = appMaxTemp;
			if ((bitMask & 0x200) == 0) {
				throw new MissingFieldException("app_min_temp");
			}
			this.appMinTemp = appMinTemp;
			if ((bitMask & 0x400) == 0) {
				throw new MissingFieldException("pop");
			}
			this.pop = pop;
			if ((bitMask & 0x800) == 0) {
				throw new MissingFieldException("precip");
			}
			this.precip = precip;
			if ((bitMask & 0x1000) == 0) {
				throw new MissingFieldException("snow");
			}
			this.snow = snow;
			if ((bitMask & 0x2000) == 0) {
				throw new MissingFieldException("snow_depth");
			}
			this.snowDepth = snowDepth;
			if ((bitMask & 0x4000) == 0) {
				throw new MissingFieldException("pres");
			}
			this.pres = pres;
			// The mask test with operands swapped is the same bitwise test as the others.
			if ((0x8000 & bitMask) == 0) {
				throw new MissingFieldException("dewpt");
			}
			this.dewpt = dewpt;
			if ((0x10000 & bitMask) == 0) {
				throw new MissingFieldException("rh");
			}
			this.rh = rh;
			if ((0x20000 & bitMask) == 0) {
				throw new MissingFieldException("weather");
			}
			this.weather = weather;
			if ((0x40000 & bitMask) == 0) {
				throw new MissingFieldException("clouds");
			}
			this.clouds = clouds;
			if ((0x80000 & bitMask) == 0) {
				throw new MissingFieldException("vis");
			}
			this.vis = vis;
			if ((0x100000 & bitMask) == 0) {
				throw new MissingFieldException("uv");
			}
			this.uv = uv;
			if ((0x200000 & bitMask) == 0) {
				throw new MissingFieldException("sunrise_ts");
			}
			this.sunriseTs = sunriseTs;
			if ((bitMask & 0x400000) == 0) {
				throw new MissingFieldException("sunset_ts");
			}
			this.sunsetTs = sunsetTs;
		}

		@Override
		@NotNull
		public String toString() {
			// Labels each value with its JSON element name rather than its Java field name.
			return "Daily(ts=" + this.ts + ", wind_gust_spd=" + this.windGustSpd + ", wind_spd=" + this.windSpd + ", wind_dir=" + this.windDir + ", wind_cdir=" + this.windCdir + ", wind_cdir_full=" + this.windCdirFull + ", high_temp=" + this.highTemp + ", low_temp=" + this.lowTemp + ", app_max_temp=" + this.appMaxTemp + ", app_min_temp=" + this.appMinTemp + ", pop=" + this.pop + ", precip=" + this.precip + ", snow=" + this.snow + ", snow_depth=" + this.snowDepth + ", pres=" + this.pres + ", dewpt=" + this.dewpt + ", rh=" + this.rh + ", weather=" + this.weather + ", clouds=" + this.clouds + ", vis=" + this.vis + ", uv=" + this.uv + ", sunrise_ts=" + this.sunriseTs + ", sunset_ts=" + this.sunsetTs + ")";
		}

		@Override
		public int hashCode() {
			long bits;
			// Folds the 64-bit ts into 32 bits by XORing its high half into its low half, so ts =
			// 1 starts the result at 1. Each later field multiplies the result by 31 and adds its
			// own folded value.
			int result = (int) (ts ^ ts >>> 32);
			// Doubles are hashed through doubleToLongBits, so all NaN values hash alike and 0.0
			// and -0.0 differ. Example: 1.0 has bits 0x3FF0000000000000, which fold to 0x3FF00000
			// (1072693248); 0.0 folds to 0.
			bits = Double.doubleToLongBits(windGustSpd);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(windSpd);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(windDir);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			// Null-safe string hashing that adds 0 when the string is null; the nested weather is
			// hashed the same way.
			result = result * 31 + (windCdir != null ? windCdir.hashCode() : 0);
			result = result * 31 + (windCdirFull != null ? windCdirFull.hashCode() : 0);
			bits = Double.doubleToLongBits(highTemp);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(lowTemp);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(appMaxTemp);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(appMinTemp);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(pop);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(precip);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(snow);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(snowDepth);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(pres);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(dewpt);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(rh);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			result = result * 31 + (weather != null ? weather.hashCode() : 0);
			bits = Double.doubleToLongBits(clouds);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(vis);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(uv);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			result = result * 31 + (int) (sunriseTs ^ sunriseTs >>> 32);
			return result * 31 + (int) (sunsetTs ^ sunsetTs >>> 32);
		}

		@Override
		public boolean equals(@Nullable Object other) {
			if (this != other) {
				if (other instanceof Daily) {
					Daily that = (Daily) other;
					// Doubles are compared with Double.compare, so NaN equals NaN and 0.0 does not
					// equal -0.0, matching the bit-based hash. Strings and the nested Weather go
					// through Intrinsics.areEqual, and the chain stops at the first difference.
					if (this.ts == that.ts && Double.compare(this.windGustSpd, that.windGustSpd) == 0 && Double.compare(this.windSpd, that.windSpd) == 0 && Double.compare(this.windDir, that.windDir) == 0 && Intrinsics.areEqual(this.windCdir, that.windCdir) && Intrinsics.areEqual(this.windCdirFull, that.windCdirFull) && Double.compare(this.highTemp, that.highTemp) == 0 && Double.compare(this.lowTemp, that.lowTemp) == 0 && Double.compare(this.appMaxTemp, that.appMaxTemp) == 0 && Double.compare(this.appMinTemp, that.appMinTemp) == 0 && Double.compare(this.pop, that.pop) == 0 && Double.compare(this.precip, that.precip) == 0 && Double.compare(this.snow, that.snow) == 0 && Double.compare(this.snowDepth, that.snowDepth) == 0 && Double.compare(this.pres, that.pres) == 0 && Double.compare(this.dewpt, that.dewpt) == 0 && Double.compare(this.rh, that.rh) == 0 && Intrinsics.areEqual(this.weather, that.weather) && Double.compare(this.clouds, that.clouds) == 0 && Double.compare(this.vis, that.vis) == 0 && Double.compare(this.uv, that.uv) == 0 && this.sunriseTs == that.sunriseTs && this.sunsetTs == that.sunsetTs) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}
	}

	/**
	 * One forecast hour. Compared with Daily it has temp and app_temp in place of four high and
	 * low values, adds ozone, and has no sunrise or sunset times; the descriptor has 20 elements.
	 */
	final class Hourly {
		@NotNull
		public final String windCdir;

		@NotNull
		public final String windCdirFull;

		@NotNull
		public final Weather weather;

		/**
		 * Long from "ts", element 0, bit 1.
		 */
		public final long ts;

		public final double windGustSpd;

		public final double windSpd;

		public final double windDir;

		public final double temp;

		public final double appTemp;

		public final double pop;

		public final double precip;

		public final double snow;

		public final double snowDepth;

		public final double pres;

		public final double dewpt;

		public final double rh;

		public final double clouds;

		public final double vis;

		public final double uv;

		/**
		 * Double from "ozone", the last element (index 19, bit 0x80000).
		 */
		public final double ozone;

		public static final class $serializer implements GeneratedSerializer<Hourly> {
			public static final $serializer INSTANCE = new $serializer();

			public static final SerialDescriptor $$serialDesc;

			static {
				// The call order fixes indices 0 to 19 and bits 1 << index: "weather" is index 15
				// with bit 0x8000, and "ozone" is index 19 with bit 0x80000. A complete object
				// therefore yields a mask of 0xFFFFF.
				SerialClassDescImpl kind = new SerialClassDescImpl("ua.com.zenrilor.torritor.WeatherBitConnector.Hourly", INSTANCE, 20);
				kind.addElement("ts", false);
				kind.addElement("wind_gust_spd", false);
				kind.addElement("wind_spd", false);
				kind.addElement("wind_dir", false);
				kind.addElement("wind_cdir", false);
				kind.addElement("wind_cdir_full", false);
				kind.addElement("temp", false);
				kind.addElement("app_temp", false);
				kind.addElement("pop", false);
				kind.addElement("precip", false);
				kind.addElement("snow", false);
				kind.addElement("snow_depth", false);
				kind.addElement("pres", false);
				kind.addElement("dewpt", false);
				kind.addElement("rh", false);
				kind.addElement("weather", false);
				kind.addElement("clouds", false);
				kind.addElement("vis", false);
				kind.addElement("uv", false);
				kind.addElement("ozone", false);
				$$serialDesc = kind;
			}

			@Override
			@NotNull
			public KSerializer<?>[] childSerializers() {
				// Aligned by index: 0 is Long, 4 and 5 are String, 15 is Weather, and the rest are
				// Double.
				return new KSerializer[]{
					LongSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					StringSerializer.INSTANCE,
					StringSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					Weather.$serializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE
				};
			}

			@Override
			@NotNull
			public Hourly deserialize(@NotNull Decoder decoder) {
				// Locals keep their defaults until their element is read; the constructor rejects
				// any element not marked in bitMask, so defaults never reach a record.
				boolean readAll = false;
				long ts2 = 0;
				double windGustSpd2 = 0.0;
				double windSpd2 = 0.0;
				double windDir2 = 0.0;
				String windCdir2 = null;
				String windCdirFull2 = null;
				double temp2 = 0.0;
				double appTemp2 = 0.0;
				double pop2 = 0.0;
				double precip2 = 0.0;
				double snow2 = 0.0;
				double snowDepth2 = 0.0;
				double pres2 = 0.0;
				double dewpt2 = 0.0;
				double rh2 = 0.0;
				Weather weather2 = null;
				double clouds2 = 0.0;
				double vis2 = 0.0;
				double uv2 = 0.0;
				double ozone2 = 0.0;
				int bitMask = 0;
				SerialDescriptor desc = $$serialDesc;
				CompositeDecoder kInput = decoder.beginStructure(desc);
				// Same loop as Daily: keyed mode handles one element per pass, and readAll mode
				// falls through cases 0 to 19 into the -1 case.
				while (true) {
					int index = kInput.decodeElementIndex(desc);
					switch (index) {
						case -2:
							// -2: all elements follow in declaration order, so fall through every case
							readAll = true;
						case 0:
							ts2 = kInput.decodeLongElement(desc, 0);
							bitMask |= 1;
							if (!readAll) {
								break;
							}
						case 1:
							windGustSpd2 = kInput.decodeDoubleElement(desc, 1);
							bitMask |= 2;
							if (!readAll) {
								break;
							}
						case 2:
							windSpd2 = kInput.decodeDoubleElement(desc, 2);
							bitMask |= 4;
							if (!readAll) {
								break;
							}
						case 3:
							windDir2 = kInput.decodeDoubleElement(desc, 3);
							bitMask |= 8;
							if (!readAll) {
								break;
							}
						case 4:
							windCdir2 = kInput.decodeStringElement(desc, 4);
							bitMask |= 0x10;
							if (!readAll) {
								break;
							}
						case 5:
							windCdirFull2 = kInput.decodeStringElement(desc, 5);
							bitMask |= 0x20;
							if (!readAll) {
								break;
							}
						case 6:
							temp2 = kInput.decodeDoubleElement(desc, 6);
							bitMask |= 0x40;
							if (!readAll) {
								break;
							}
						case 7:
							appTemp2 = kInput.decodeDoubleElement(desc, 7);
							bitMask |= 0x80;
							if (!readAll) {
								break;
							}
						case 8:
							pop2 = kInput.decodeDoubleElement(desc, 8);
							bitMask |= 0x100;
							if (!readAll) {
								break;
							}
						case 9:
							precip2 = kInput.decodeDoubleElement(desc, 9);
							bitMask |= 0x200;
							if (!readAll) {
								break;
							}
						case 10:
							snow2 = kInput.decodeDoubleElement(desc, 10);
							bitMask |= 0x400;
							if (!readAll) {
								break;
							}
						case 11:
							snowDepth2 = kInput.decodeDoubleElement(desc, 11);
							bitMask |= 0x800;
							if (!readAll) {
								break;
							}
						case 12:
							pres2 = kInput.decodeDoubleElement(desc, 12);
							bitMask |= 0x1000;
							if (!readAll) {
								break;
							}
						case 13:
							dewpt2 = kInput.decodeDoubleElement(desc, 13);
							bitMask |= 0x2000;
							if (!readAll) {
								break;
							}
						case 14:
							rh2 = kInput.decodeDoubleElement(desc, 14);
							bitMask |= 0x4000;
							if (!readAll) {
								break;
							}
						case 15:
							// A repeated "weather" key updates the earlier object through
							// updateSerializableElement; the first one is decoded fresh.
							weather2 = (bitMask & 0x8000) != 0 ? kInput.updateSerializableElement(desc, 15, Weather.$serializer.INSTANCE, weather2) : kInput.decodeSerializableElement(desc, 15, Weather.$serializer.INSTANCE);
							bitMask |= 0x8000;
							if (!readAll) {
								break;
							}
						case 16:
							clouds2 = kInput.decodeDoubleElement(desc, 16);
							bitMask |= 0x10000;
							if (!readAll) {
								break;
							}
						case 17:
							vis2 = kInput.decodeDoubleElement(desc, 17);
							bitMask |= 0x20000;
							if (!readAll) {
								break;
							}
						case 18:
							uv2 = kInput.decodeDoubleElement(desc, 18);
							bitMask |= 0x40000;
							if (!readAll) {
								break;
							}
						case 19:
							ozone2 = kInput.decodeDoubleElement(desc, 19);
							bitMask |= 0x80000;
							if (!readAll) {
								break;
							}
						// Closes the structure after the last key, or after element 19 in readAll
						// mode, and then builds the record.
						case -1:
							kInput.endStructure(desc);
							// Arguments are passed in descriptor order, matching the constructor's
							// parameter list, even though the fields are declared in another
							// order.
							return new Hourly(bitMask, ts2, windGustSpd2, windSpd2, windDir2, windCdir2, windCdirFull2, temp2, appTemp2, pop2, precip2, snow2, snowDepth2, pres2, dewpt2, rh2, weather2, clouds2, vis2, uv2, ozone2);
						default:
							// An index outside 0 to 19 that is not -1 or -2 throws.
							throw new UnknownFieldException(index);
					}
				}
			}

			@Override
			@NotNull
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			@NotNull
			public Hourly patch(@NotNull Decoder decoder, @NotNull Hourly old) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			}

			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull Hourly hourly2) {
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeEncoder kOutput = encoder.beginStructure(serialDesc);
				// Writes the 20 elements in index order, mirroring the descriptor.
				kOutput.encodeLongElement(serialDesc, 0, hourly2.ts);
				kOutput.encodeDoubleElement(serialDesc, 1, hourly2.windGustSpd);
				kOutput.encodeDoubleElement(serialDesc, 2, hourly2.windSpd);
				kOutput.encodeDoubleElement(serialDesc, 3, hourly2.windDir);
				kOutput.encodeStringElement(serialDesc, 4, hourly2.windCdir);
				kOutput.encodeStringElement(serialDesc, 5, hourly2.windCdirFull);
				kOutput.encodeDoubleElement(serialDesc, 6, hourly2.temp);
				kOutput.encodeDoubleElement(serialDesc, 7, hourly2.appTemp);
				kOutput.encodeDoubleElement(serialDesc, 8, hourly2.pop);
				kOutput.encodeDoubleElement(serialDesc, 9, hourly2.precip);
				kOutput.encodeDoubleElement(serialDesc, 10, hourly2.snow);
				kOutput.encodeDoubleElement(serialDesc, 11, hourly2.snowDepth);
				kOutput.encodeDoubleElement(serialDesc, 12, hourly2.pres);
				kOutput.encodeDoubleElement(serialDesc, 13, hourly2.dewpt);
				kOutput.encodeDoubleElement(serialDesc, 14, hourly2.rh);
				// Writes the nested Weather as an object at index 15 using its own serializer.
				kOutput.encodeSerializableElement(serialDesc, 15, Weather.$serializer.INSTANCE, hourly2.weather);
				kOutput.encodeDoubleElement(serialDesc, 16, hourly2.clouds);
				kOutput.encodeDoubleElement(serialDesc, 17, hourly2.vis);
				kOutput.encodeDoubleElement(serialDesc, 18, hourly2.uv);
				kOutput.encodeDoubleElement(serialDesc, 19, hourly2.ozone);
				kOutput.endStructure(serialDesc);
			}
		}

		@Override
		@NotNull
		public String toString() {
			// Labels values with JSON element names, in descriptor order.
			return "Hourly(ts=" + this.ts + ", wind_gust_spd=" + this.windGustSpd + ", wind_spd=" + this.windSpd + ", wind_dir=" + this.windDir + ", wind_cdir=" + this.windCdir + ", wind_cdir_full=" + this.windCdirFull + ", temp=" + this.temp + ", app_temp=" + this.appTemp + ", pop=" + this.pop + ", precip=" + this.precip + ", snow=" + this.snow + ", snow_depth=" + this.snowDepth + ", pres=" + this.pres + ", dewpt=" + this.dewpt + ", rh=" + this.rh + ", weather=" + this.weather + ", clouds=" + this.clouds + ", vis=" + this.vis + ", uv=" + this.uv + ", ozone=" + this.ozone + ")";
		}

		@Override
		public int hashCode() {
			long bits;
			// Starts from ts folded to 32 bits, then combines each field with a multiplier of 31,
			// using doubleToLongBits folding for doubles and 0 for null references.
			int result = (int) (ts ^ ts >>> 32);
			bits = Double.doubleToLongBits(windGustSpd);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(windSpd);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(windDir);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			result = result * 31 + (windCdir != null ? windCdir.hashCode() : 0);
			result = result * 31 + (windCdirFull != null ? windCdirFull.hashCode() : 0);
			bits = Double.doubleToLongBits(temp);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(appTemp);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(pop);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(precip);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(snow);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(snowDepth);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(pres);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(dewpt);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(rh);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			result = result * 31 + (weather != null ? weather.hashCode() : 0);
			bits = Double.doubleToLongBits(clouds);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(vis);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(uv);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(ozone);
			return result * 31 + (int) (bits ^ bits >>> 32);
		}

		@Override
		public boolean equals(@Nullable Object other) {
			if (this != other) {
				if (other instanceof Hourly) {
					Hourly that = (Hourly) other;
					// Double.compare keeps equals consistent with the bit-based hash for NaN and
					// signed zero; the reference fields use null-safe Intrinsics.areEqual.
					if (this.ts == that.ts && Double.compare(this.windGustSpd, that.windGustSpd) == 0 && Double.compare(this.windSpd, that.windSpd) == 0 && Double.compare(this.windDir, that.windDir) == 0 && Intrinsics.areEqual(this.windCdir, that.windCdir) && Intrinsics.areEqual(this.windCdirFull, that.windCdirFull) && Double.compare(this.temp, that.temp) == 0 && Double.compare(this.appTemp, that.appTemp) == 0 && Double.compare(this.pop, that.pop) == 0 && Double.compare(this.precip, that.precip) == 0 && Double.compare(this.snow, that.snow) == 0 && Double.compare(this.snowDepth, that.snowDepth) == 0 && Double.compare(this.pres, that.pres) == 0 && Double.compare(this.dewpt, that.dewpt) == 0 && Double.compare(this.rh, that.rh) == 0 && Intrinsics.areEqual(this.weather, that.weather) && Double.compare(this.clouds, that.clouds) == 0 && Double.compare(this.vis, that.vis) == 0 && Double.compare(this.uv, that.uv) == 0 && Double.compare(this.ozone, that.ozone) == 0) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		/**
		 * Validates the mask field by field in index order and throws MissingFieldException naming
		 * the first absent element. Example: a mask of 0xFFFFF passes; clearing bit 0x40 reports
		 * "temp".
		 */
		public Hourly(int bitMask, long ts, double windGustSpd, double windSpd, double windDir, @Nullable String windCdir, @Nullable String windCdirFull, double temp, double appTemp, double pop, double precip, double snow, double snowDepth, double pres, double dewpt, double rh, @Nullable Weather weather, double clouds, double vis, double uv, double ozone) {
			if ((bitMask & 1) == 0) {
				throw new MissingFieldException("ts");
			}
			this.ts = ts;
			if ((bitMask & 2) == 0) {
				throw new MissingFieldException("wind_gust_spd");
			}
			this.windGustSpd = windGustSpd;
			if ((bitMask & 4) == 0) {
				throw new MissingFieldException("wind_spd");
			}
			this.windSpd = windSpd;
			if ((bitMask & 8) == 0) {
				throw new MissingFieldException("wind_dir");
			}
			this.windDir = windDir;
			if ((bitMask & 0x10) == 0) {
				throw new MissingFieldException("wind_cdir");
			}
			this.windCdir = windCdir;
			if ((bitMask & 0x20) == 0) {
				throw new MissingFieldException("wind_cdir_full");
			}
			this.windCdirFull = windCdirFull;
			if ((bitMask & 0x40) == 0) {
				throw new MissingFieldException("temp");
			}
			this.temp = temp;
			if ((bitMask & 0x80) == 0) {
				throw new MissingFieldException("app_temp");
			}
			this.appTemp = appTemp;
			if ((bitMask & 0x100) == 0) {
				throw new MissingFieldException("pop");
			}
			this.pop = pop;
			if ((bitMask & 0x200) == 0) {
				throw new MissingFieldException("precip");
			}
			this.precip = precip;
			if ((bitMask & 0x400) == 0) {
				throw new MissingFieldException("snow");
			}
			this.snow = snow;
			if ((bitMask & 0x800) == 0) {
				throw new MissingFieldException("snow_depth");
			}
			this.snowDepth = snowDepth;
			if ((bitMask & 0x1000) == 0) {
				throw new MissingFieldException("pres");
			}
			this.pres = pres;
			if ((bitMask & 0x2000) == 0) {
				throw new MissingFieldException("dewpt");
			}
			this.dewpt = dewpt;
			if ((bitMask & 0x4000) == 0) {
				throw new MissingFieldException("rh");
			}
			this.rh = rh;
			// The mask test with operands swapped works the same as the other checks.
			if ((0x8000 & bitMask) == 0) {
				throw new MissingFieldException("weather");
			}
			this.weather = weather;
			if ((0x10000 & bitMask) == 0) {
				throw new MissingFieldException("clouds");
			}
			this.clouds = clouds;
			if ((0x20000 & bitMask) == 0) {
				throw new MissingFieldException("vis");
			}
			this.vis = vis;
			if ((0x40000 & bitMask) == 0) {
				throw new MissingFieldException("uv");
			}
			this.uv = uv;
			if ((bitMask & 0x80000) == 0) {
				throw new MissingFieldException("ozone");
			}
			this.ozone = ozone;
		}

	}

	/**
	 * Current conditions. Its descriptor order starts with wind_cdir and places ts at index 7, so
	 * its indices and bits differ from Daily and Hourly for same-named elements.
	 */
	final class Current {
		/**
		 * Long from "ts", which here is element 7 with bit 0x80.
		 */
		public final long ts;

		/**
		 * String from "wind_cdir", element 0 and bit 1 in this class.
		 */
		@NotNull
		public final String windCdir;

		@NotNull
		public final Weather weather;

		public final double rh;

		public final double pres;

		public final double clouds;

		public final double vis;

		public final double windSpd;

		public final double dewpt;

		public final double windDir;

		public final double precip;

		public final double appTemp;

		public final double temp;

		public final double uv;

		public static final class $serializer implements GeneratedSerializer<Current> {
			public static final $serializer INSTANCE = new $serializer();

			public static final SerialDescriptor $$serialDesc;

			static {
				// The capacity is 14, and the call order gives indices 0 to 13. "ts" is index 7
				// (bit 0x80), "weather" is index 9 (bit 0x200), and a complete object yields a
				// mask of 0x3FFF.
				SerialClassDescImpl kind = new SerialClassDescImpl("ua.com.zenrilor.torritor.WeatherBitConnector.Current", INSTANCE, 14);
				kind.addElement("wind_cdir", false);
				kind.addElement("rh", false);
				kind.addElement("pres", false);
				kind.addElement("clouds", false);
				kind.addElement("vis", false);
				kind.addElement("wind_spd", false);
				kind.addElement("app_temp", false);
				kind.addElement("ts", false);
				kind.addElement("dewpt", false);
				kind.addElement("weather", false);
				kind.addElement("uv", false);
				kind.addElement("wind_dir", false);
				kind.addElement("precip", false);
				kind.addElement("temp", false);
				$$serialDesc = kind;
			}

			@Override
			@NotNull
			public KSerializer<?>[] childSerializers() {
				// Aligned by index: 0 is String, 7 is Long, 9 is Weather, and the rest are Double.
				return new KSerializer[]{
					StringSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					LongSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					Weather.$serializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE
				};
			}

			@Override
			@NotNull
			public Current deserialize(@NotNull Decoder decoder) {
				// Declared in descriptor order; each keeps its default only until its element is
				// read.
				boolean readAll = false;
				String windCdir2 = null;
				double rh2 = 0.0;
				double pres2 = 0.0;
				double clouds2 = 0.0;
				double vis2 = 0.0;
				double windSpd2 = 0.0;
				double appTemp2 = 0.0;
				long ts2 = 0;
				double dewpt2 = 0.0;
				Weather weather2 = null;
				double uv2 = 0.0;
				double windDir2 = 0.0;
				double precip2 = 0.0;
				double temp2 = 0.0;
				int bitMask = 0;
				SerialDescriptor desc = $$serialDesc;
				CompositeDecoder kInput = decoder.beginStructure(desc);
				// Each pass decodes one keyed element, or in readAll mode falls through cases 0 to
				// 13 and returns from the -1 case.
				while (true) {
					int index = kInput.decodeElementIndex(desc);
					switch (index) {
						case -2:
							// -2: all elements follow in declaration order, so fall through every case
							readAll = true;
						case 0:
							windCdir2 = kInput.decodeStringElement(desc, 0);
							bitMask |= 1;
							if (!readAll) {
								break;
							}
						case 1:
							rh2 = kInput.decodeDoubleElement(desc, 1);
							bitMask |= 2;
							if (!readAll) {
								break;
							}
						case 2:
							pres2 = kInput.decodeDoubleElement(desc, 2);
							bitMask |= 4;
							if (!readAll) {
								break;
							}
						case 3:
							clouds2 = kInput.decodeDoubleElement(desc, 3);
							bitMask |= 8;
							if (!readAll) {
								break;
							}
						case 4:
							vis2 = kInput.decodeDoubleElement(desc, 4);
							bitMask |= 0x10;
							if (!readAll) {
								break;
							}
						case 5:
							windSpd2 = kInput.decodeDoubleElement(desc, 5);
							bitMask |= 0x20;
							if (!readAll) {
								break;
							}
						case 6:
							appTemp2 = kInput.decodeDoubleElement(desc, 6);
							bitMask |= 0x40;
							if (!readAll) {
								break;
							}
						case 7:
							// Index 7 is "ts" in this class, so it is decoded as a long and sets
							// bit 0x80.
							ts2 = kInput.decodeLongElement(desc, 7);
							bitMask |= 0x80;
							if (!readAll) {
								break;
							}
						case 8:
							dewpt2 = kInput.decodeDoubleElement(desc, 8);
							bitMask |= 0x100;
							if (!readAll) {
								break;
							}
						case 9:
							// A repeated "weather" key goes through updateSerializableElement with
							// the previous object; the first goes through
							// decodeSerializableElement.
							weather2 = (bitMask & 0x200) != 0 ? kInput.updateSerializableElement(desc, 9, Weather.$serializer.INSTANCE, weather2) : kInput.decodeSerializableElement(desc, 9, Weather.$serializer.INSTANCE);
							bitMask |= 0x200;
							if (!readAll) {
								break;
							}
						case 10:
							uv2 = kInput.decodeDoubleElement(desc, 10);
							bitMask |= 0x400;
							if (!readAll) {
								break;
							}
						case 11:
							windDir2 = kInput.decodeDoubleElement(desc, 11);
							bitMask |= 0x800;
							if (!readAll) {
								break;
							}
						case 12:
							precip2 = kInput.decodeDoubleElement(desc, 12);
							bitMask |= 0x1000;
							if (!readAll) {
								break;
							}
						case 13:
							temp2 = kInput.decodeDoubleElement(desc, 13);
							bitMask |= 0x2000;
							if (!readAll) {
								break;
							}
						// Closes the structure before construction; the constructor then rejects
						// any of the 14 elements not marked.
						case -1:
							kInput.endStructure(desc);
							// Example: an object missing "precip" (index 12) leaves bit 0x1000
							// clear, and the constructor throws MissingFieldException("precip").
							return new Current(bitMask, windCdir2, rh2, pres2, clouds2, vis2, windSpd2, appTemp2, ts2, dewpt2, weather2, uv2, windDir2, precip2, temp2);
						default:
							// An index outside 0 to 13 that is not -1 or -2 throws.
							throw new UnknownFieldException(index);
					}
				}
			}

			@Override
			@NotNull
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			@NotNull
			public Current patch(@NotNull Decoder decoder, @NotNull Current old) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			}

			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull Current current2) {
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeEncoder kOutput = encoder.beginStructure(serialDesc);
				// Writes the 14 elements in index order, starting with wind_cdir and placing ts at
				// index 7.
				kOutput.encodeStringElement(serialDesc, 0, current2.windCdir);
				kOutput.encodeDoubleElement(serialDesc, 1, current2.rh);
				kOutput.encodeDoubleElement(serialDesc, 2, current2.pres);
				kOutput.encodeDoubleElement(serialDesc, 3, current2.clouds);
				kOutput.encodeDoubleElement(serialDesc, 4, current2.vis);
				kOutput.encodeDoubleElement(serialDesc, 5, current2.windSpd);
				kOutput.encodeDoubleElement(serialDesc, 6, current2.appTemp);
				kOutput.encodeLongElement(serialDesc, 7, current2.ts);
				kOutput.encodeDoubleElement(serialDesc, 8, current2.dewpt);
				kOutput.encodeSerializableElement(serialDesc, 9, Weather.$serializer.INSTANCE, current2.weather);
				kOutput.encodeDoubleElement(serialDesc, 10, current2.uv);
				kOutput.encodeDoubleElement(serialDesc, 11, current2.windDir);
				kOutput.encodeDoubleElement(serialDesc, 12, current2.precip);
				kOutput.encodeDoubleElement(serialDesc, 13, current2.temp);
				kOutput.endStructure(serialDesc);
			}
		}

		/**
		 * Checks each bit in descriptor order before assigning, so the exception names the
		 * lowest-index absent element. Example: a mask of 0x3FFF passes; 0x3F7F lacks bit 0x80 and
		 * reports "ts".
		 */
		public Current(int bitMask, @Nullable String windCdir, double rh, double pres, double clouds, double vis, double windSpd, double appTemp, long ts, double dewpt, @Nullable Weather weather, double uv, double windDir, double precip, double temp) {
			if ((bitMask & 1) == 0) {
				throw new MissingFieldException("wind_cdir");
			}
			this.windCdir = windCdir;
			if ((bitMask & 2) == 0) {
				throw new MissingFieldException("rh");
			}
			this.rh = rh;
			if ((bitMask & 4) == 0) {
				throw new MissingFieldException("pres");
			}
			this.pres = pres;
			if ((bitMask & 8) == 0) {
				throw new MissingFieldException("clouds");
			}
			this.clouds = clouds;
			if ((bitMask & 0x10) == 0) {
				throw new MissingFieldException("vis");
			}
			this.vis = vis;
			if ((bitMask & 0x20) == 0) {
				throw new MissingFieldException("wind_spd");
			}
			this.windSpd = windSpd;
			if ((bitMask & 0x40) == 0) {
				throw new MissingFieldException("app_temp");
			}
			this.appTemp = appTemp;
			if ((bitMask & 0x80) == 0) {
				throw new MissingFieldException("ts");
			}
			this.ts = ts;
			if ((bitMask & 0x100) == 0) {
				throw new MissingFieldException("dewpt");
			}
			this.dewpt = dewpt;
			if ((bitMask & 0x200) == 0) {
				throw new MissingFieldException("weather");
			}
			this.weather = weather;
			if ((bitMask & 0x400) == 0) {
				throw new MissingFieldException("uv");
			}
			this.uv = uv;
			if ((bitMask & 0x800) == 0) {
				throw new MissingFieldException("wind_dir");
			}
			this.windDir = windDir;
			if ((bitMask & 0x1000) == 0) {
				throw new MissingFieldException("precip");
			}
			this.precip = precip;
			if ((bitMask & 0x2000) == 0) {
				throw new MissingFieldException("temp");
			}
			this.temp = temp;
		}

		@Override
		@NotNull
		public String toString() {
			// Prints values under JSON element names in descriptor order.
			return "Current(wind_cdir=" + this.windCdir + ", rh=" + this.rh + ", pres=" + this.pres + ", clouds=" + this.clouds + ", vis=" + this.vis + ", wind_spd=" + this.windSpd + ", app_temp=" + this.appTemp + ", ts=" + this.ts + ", dewpt=" + this.dewpt + ", weather=" + this.weather + ", uv=" + this.uv + ", wind_dir=" + this.windDir + ", precip=" + this.precip + ", temp=" + this.temp + ")";
		}

		@Override
		public int hashCode() {
			long bits;
			// Starts from the windCdir hash, or 0 if null, because wind_cdir is element 0 here;
			// the other fields follow in descriptor order with a multiplier of 31.
			int result = windCdir != null ? windCdir.hashCode() : 0;
			bits = Double.doubleToLongBits(rh);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(pres);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(clouds);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(vis);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(windSpd);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(appTemp);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			result = result * 31 + (int) (ts ^ ts >>> 32);
			bits = Double.doubleToLongBits(dewpt);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			result = result * 31 + (weather != null ? weather.hashCode() : 0);
			bits = Double.doubleToLongBits(uv);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(windDir);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(precip);
			result = result * 31 + (int) (bits ^ bits >>> 32);
			bits = Double.doubleToLongBits(temp);
			return result * 31 + (int) (bits ^ bits >>> 32);
		}

		@Override
		public boolean equals(@Nullable Object other) {
			if (this != other) {
				if (other instanceof Current) {
					Current that = (Current) other;
					// Compares the same fields the hash uses, with Double.compare for doubles and
					// Intrinsics.areEqual for the string and the nested Weather.
					if (Intrinsics.areEqual(this.windCdir, that.windCdir) && Double.compare(this.rh, that.rh) == 0 && Double.compare(this.pres, that.pres) == 0 && Double.compare(this.clouds, that.clouds) == 0 && Double.compare(this.vis, that.vis) == 0 && Double.compare(this.windSpd, that.windSpd) == 0 && Double.compare(this.appTemp, that.appTemp) == 0 && this.ts == that.ts && Double.compare(this.dewpt, that.dewpt) == 0 && Intrinsics.areEqual(this.weather, that.weather) && Double.compare(this.uv, that.uv) == 0 && Double.compare(this.windDir, that.windDir) == 0 && Double.compare(this.precip, that.precip) == 0 && Double.compare(this.temp, that.temp) == 0) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}
	}

	/**
	 * Weather summary nested in every Daily, Hourly and Current record: two strings and one int
	 * read from "icon", "code" and "description".
	 */
	final class Weather {

		@NotNull
		public final String icon;
		/**
		 * Read with decodeIntElement through IntSerializer from element 1, bit 2.
		 */
		public final int code;

		@NotNull
		public final String description;

		public static final class $serializer implements GeneratedSerializer<Weather> {

			public static final $serializer INSTANCE = new $serializer();

			public static final SerialDescriptor $$serialDesc;

			static {
				// The capacity is 3, with indices 0, 1 and 2 for icon, code and description; a
				// complete object yields a mask of 7.
				SerialClassDescImpl kind = new SerialClassDescImpl("ua.com.zenrilor.torritor.WeatherBitConnector.Weather", INSTANCE, 3);
				kind.addElement("icon", false);
				kind.addElement("code", false);
				kind.addElement("description", false);
				$$serialDesc = kind;
			}

			@Override
			@NotNull
			public KSerializer<?>[] childSerializers() {
				// Aligned by index: String, Int, String.
				return new KSerializer[]{
					StringSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					StringSerializer.INSTANCE
				};
			}

			@Override
			@NotNull
			public Weather deserialize(@NotNull Decoder decoder) {
				// icon and description stay null, and code stays 0, until their keys are read.
				boolean readAll = false;
				String icon = null;
				int code = 0;
				String description = null;
				int bitMask = 0;
				SerialDescriptor desc = $$serialDesc;
				CompositeDecoder kInput = decoder.beginStructure(desc);
				// Keyed mode reads one element per pass; readAll mode falls through cases 0, 1 and
				// 2 into the -1 case.
				while (true) {
					int index = kInput.decodeElementIndex(desc);
					switch (index) {
						case -2:
							// -2: all elements follow in declaration order, so fall through every case
							readAll = true;
						case 0:
							icon = kInput.decodeStringElement(desc, 0);
							bitMask |= 1;
							if (!readAll) {
								break;
							}
						case 1:
							code = kInput.decodeIntElement(desc, 1);
							bitMask |= 2;
							if (!readAll) {
								break;
							}
						case 2:
							description = kInput.decodeStringElement(desc, 2);
							bitMask |= 4;
							if (!readAll) {
								break;
							}
						// Closes the object, then the constructor checks all three bits.
						case -1:
							kInput.endStructure(desc);
							// Example: {"icon":..,"code":..} without "description" leaves the mask
							// at 3, so the constructor throws
							// MissingFieldException("description").
							return new Weather(bitMask, icon, code, description);
						default:
							// Any index other than 0 to 2, -1 or -2 throws.
							throw new UnknownFieldException(index);
					}
				}
			}

			@Override
			@NotNull
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			@NotNull
			public Weather patch(@NotNull Decoder decoder, @NotNull Weather old) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			}

			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull Weather weather2) {
				SerialDescriptor desc = $$serialDesc;
				CompositeEncoder kOutput = encoder.beginStructure(desc);
				// Writes icon, code and description in index order.
				kOutput.encodeStringElement(desc, 0, weather2.icon);
				kOutput.encodeIntElement(desc, 1, weather2.code);
				kOutput.encodeStringElement(desc, 2, weather2.description);
				kOutput.endStructure(desc);
			}
		}

		/**
		 * Each field is assigned only after its bit check, and the first absent element by index
		 * is the one reported.
		 */
		public Weather(int bitMask, @Nullable String icon, int code, @Nullable String description) {
			if ((bitMask & 1) == 0) {
				throw new MissingFieldException("icon");
			}
			this.icon = icon;
			if ((bitMask & 2) == 0) {
				throw new MissingFieldException("code");
			}
			this.code = code;
			if ((bitMask & 4) == 0) {
				throw new MissingFieldException("description");
			}
			this.description = description;
		}

		@Override
		@NotNull
		public String toString() {
			return "Weather(icon=" + this.icon + ", code=" + this.code + ", description=" + this.description + ")";
		}

		@Override
		public int hashCode() {
			String iconValue = this.icon;
			// Combines icon's hash, or 0 if null, with code and then description, using a
			// multiplier of 31. Example: icon "a" (97), code 2 and description "b" (98) give
			// (97*31 + 2)*31 + 98 = 93377.
			int result = ((iconValue != null ? iconValue.hashCode() : 0) * 31 + this.code) * 31;
			String descriptionValue = this.description;
			return result + (descriptionValue != null ? descriptionValue.hashCode() : 0);
		}

		@Override
		public boolean equals(@Nullable Object other) {
			// Checks identity, then type, then icon, code and description in that order, returning
			// false at the first difference; strings are compared with null-safe
			// Intrinsics.areEqual.
			if (this == other) {
				return true;
			} else if (!(other instanceof Weather)) {
				return false;
			} else {
				Weather that = (Weather) other;
				if (!Intrinsics.areEqual(this.icon, that.icon)) {
					return false;
				} else if (this.code != that.code) {
					return false;
				} else {
					return Intrinsics.areEqual(this.description, that.description);
				}
			}
		}
	}

	/**
	 * Builds connector instances. Each call to create() makes a new OkHttpClient and a new
	 * Retrofit, and nothing is cached between calls.
	 */
	final class WeatherBitClientFactory {
		/**
		 * The single instance, exposed to callers through the interface's factory field.
		 */
		public static final WeatherBitClientFactory INSTANCE = new WeatherBitClientFactory();

		@NotNull
		public final WeatherBitConnector create() {
			// The media type handed to the converter factory; the converter attaches it to request
			// bodies it writes, and these GET calls send no body.
			MediaType contentType = MediaType.get("application/json");
			OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			// request URLs carry the API key as a query parameter, so they are not logged
			logging.setLevel(HttpLoggingInterceptor.Level.NONE);
			// addInterceptor registers it as an application interceptor, so it sees each call once
			// rather than each network attempt.
			clientBuilder.addInterceptor(logging);
			// A connection not made within 20 seconds, or a read that waits longer than 20 seconds
			// for data, fails the call, and the suspended caller resumes with an exception.
			clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
			clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
			Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
			// The system property "torritor.server" replaces the default host, and "/v2.0/" is
			// appended. The trailing slash matters: Retrofit requires a base URL ending in "/" and
			// resolves the relative paths "forecast/daily", "forecast/hourly" and "current" after
			// it. Example: a property value X gives requests to X/v2.0/forecast/daily?lat=...
			retrofitBuilder.baseUrl(System.getProperty("torritor.server", " https://api.weatherbit.io") + "/v2.0/");
			// Builds the client from the configured builder, with the logging interceptor and both
			// timeouts, and gives it to Retrofit for every call.
			retrofitBuilder.client(new OkHttpClient(clientBuilder));
			// JsonConfiguration takes positional arguments that must follow its constructor's
			// parameter order. UpdateMode.OVERWRITE is what the deserializers'
			// updateSerializableElement calls apply to repeated keys. EmptyModule registers no
			// extra contextual or polymorphic serializers.
			Json json = new Json(new JsonConfiguration(true, true, true, true, false, false, false, "    ", false, "type", kotlinx.serialization.UpdateMode.OVERWRITE), kotlinx.serialization.modules.EmptyModule.INSTANCE);
			// The converter decodes each response body with the serializer of the declared result
			// type, such as DailyItem.$serializer, using the Json above.
			Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, contentType);
			List<Converter.Factory> converterFactories = retrofitBuilder.converterFactories();
			// Adds straight to the builder's converter list, which has the same effect as
			// addConverterFactory, including its null check and message.
			java.util.Objects.requireNonNull(converterFactory, "factory == null");
			converterFactories.add(converterFactory);
			// build() rejects a malformed base URL at this point. create() returns the proxy, and
			// Retrofit checks each method's annotations when that method is first invoked.
			WeatherBitConnector connector = retrofitBuilder.build().create(WeatherBitConnector.class);
			return connector;
		}
	}

}
