/*
 * Declares three OpenWeatherMap HTTP calls as a Retrofit interface, the immutable response types
 * they decode into, and a factory that builds a working client. ConnectorFactory.createConnector
 * wires OkHttp, a base URL and a kotlinx.serialization JSON converter into Retrofit, which then
 * decodes each response body through the $serializer of the call's declared result type. Those
 * serializers nest: CurrentConditions, HourlyForecast and DailyForecast reach Clouds, Main,
 * Weather, Wind and the other small types through their shared INSTANCE objects. Every
 * deserializer records which properties it met in an int bitmask and passes it to the type's
 * constructor, which throws MissingFieldException for an absent required property and fills a
 * default for an optional one. Within one type, the order of names in the static descriptor, the
 * childSerializers array, the switch indices and the mask bits must stay aligned.
 */
package ua.com.zenrilor.torritor;

import j.b.CompositeDecoder;
import j.b.CompositeEncoder;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import j.b.t.o0;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import r.q.c.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * Retrofit implements this interface at runtime from its annotations; the three methods send lat,
 * lon, appid and lang as query parameters on top of the fixed query in their paths, which keeps
 * units=metric on every request made through them.
 */
public interface OpenWeatherConnector {

	@Nullable @GET( "weather?units=metric" ) Object getCurrentConditions(
		@Query( "lat" ) double lat,
		@Query( "lon" ) double lon,
		@NotNull @Query( "appid" ) String appid,
		@NotNull @Query( "lang" ) String lang,
		@NotNull Continuation<? super CurrentConditions> continuation
	);

	/**
	 * Same call shape as getCurrentConditions but against the forecast/hourly path; the body
	 * decodes into HourlyForecast, so a response lacking its list key fails with
	 * MissingFieldException instead of producing an empty forecast.
	 */
	@Nullable @GET( "forecast/hourly?units=metric" ) Object getHourlyForecast(
		@Query( "lat" ) double latitude,
		@Query( "lon" ) double longtitude,
		@NotNull @Query( "appid" ) String appid,
		@NotNull @Query( "lang" ) String lang,
		@NotNull Continuation<? super HourlyForecast> continuation
	);

	/**
	 * cnt=16 is fixed in the path, so the number of requested days is not a parameter and stays at
	 * sixteen; the answer is read into DailyForecast, whose items carry the day and night
	 * temperatures in DailyTemperature.
	 */
	@Nullable @GET( "forecast/daily?units=metric&cnt=16" ) Object getDailyForecast(
		@Query( "lat" ) double latitude,
		@Query( "lon" ) double longtitude,
		@NotNull @Query( "appid" ) String appid,
		@NotNull @Query( "lang" ) String lang,
		@NotNull Continuation<? super DailyForecast> continuation
	);

	/**
	 * Result of getCurrentConditions. Six properties are required and two are optional: a missing
	 * visibility becomes 0.0 and a missing precipitation becomes null, as the constructor below
	 * enforces.
	 */
	public static final class CurrentConditions {
		/**
		 * Kept as the raw long that was decoded; nothing in this type converts it to a date or
		 * applies a time zone.
		 */
		public final long dt;

		/**
		 * Nested object decoded through Clouds.$serializer, so a clouds value without its all key
		 * fails the whole CurrentConditions decode.
		 */
		@NotNull public final Clouds clouds;

		/**
		 * Decoded by Main.$serializer, which needs all four of its own values, so a partial main
		 * block rejects the whole response.
		 */
		@NotNull public final Main main;

		/**
		 * Holds the sunrise and sunset longs; both must be present inside the sys block or Sys's
		 * constructor throws while this object is still being read.
		 */
		@NotNull public final Sys sys;

		/**
		 * Optional; 0.0 when the key is absent, and serialize skips writing a zero value unless
		 * beginStructure.x reports otherwise for index 4.
		 */
		public final double visibility;

		/**
		 * Decoded through an ArrayListSerializer of Weather, so it keeps the order of the JSON
		 * array and may be empty.
		 */
		@NotNull public final List<Weather> weather;

		@NotNull public final Wind wind;

		/**
		 * Optional and the one nullable reference field of this type; null when the input has no
		 * precipitation key.
		 */
		@Nullable public final Precipitation precipitation;

		/**
		 * Serializer singleton for CurrentConditions; parent serializers and the Retrofit
		 * converter reach it through INSTANCE. It holds no instance fields, so the state of a
		 * decode lives in the locals of deserialize.
		 */
		public static final class $serializer implements GeneratedSerializer<CurrentConditions> {
			@NotNull
			@Override
			public CurrentConditions patch( @NotNull Decoder decoder, @NotNull CurrentConditions old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			/**
			 * Must stay declared above the static block: static initializers run in textual order,
			 * so moving it below would pass null into the descriptor constructor.
			 */
			public static final $serializer INSTANCE = new $serializer();
			/**
			 * Built once in the static block and returned by getDescriptor; deserialize and
			 * serialize pass this same object into their structure calls so index numbers line up.
			 */
			public static final SerialDescriptor $$serialDesc;

			static {
				// Registers the element names in the order that defines indices 0 to 7; the
				// boolean is true exactly for visibility and precipitation, the two properties the
				// constructor treats as optional. As SerialDescriptor element names these are the
				// keys the JSON format matches, and the constructor repeats the same strings in
				// its exceptions.
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.CurrentConditions", INSTANCE );
				descriptor.f( "dt", false );
				descriptor.f( "clouds", false );
				descriptor.f( "main", false );
				descriptor.f( "sys", false );
				descriptor.f( "visibility", true );
				descriptor.f( "weather", false );
				descriptor.f( "wind", false );
				descriptor.f( "precipitation", true );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				// Entries sit at the same positions as the registered names. Swapping two entries
				// would pair a property with the wrong serializer. Only the nullable precipitation
				// goes through BuiltinSerializersKt.getNullable.
				return new KSerializer[]{ LongSerializer.INSTANCE, Clouds.$serializer.INSTANCE, Main.$serializer.INSTANCE,
					Sys.$serializer.INSTANCE, DoubleSerializer.INSTANCE, new ArrayListSerializer<>( Weather.$serializer.INSTANCE ),
					Wind.$serializer.INSTANCE, BuiltinSerializersKt.getNullable( Precipitation.$serializer.INSTANCE ) };
			}

			/**
			 * Reads keys in whatever order the input gives them: each pass asks beginStructure for
			 * the next index, stores the value in the matching local, sets that index's bit in
			 * seen and loops; the -1 case closes the structure and hands seen to the constructor.
			 * Example: input with dt, main and wind only leaves seen = 1 | 4 | 64 = 69, and the
			 * constructor then throws MissingFieldException for clouds, the first required bit
			 * still clear.
			 */
			@NotNull
			@Override
			public CurrentConditions deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				// Locals start at neutral values; a value reaches the object only when its bit in
				// seen is set, otherwise the constructor throws or, for the two optional
				// properties, substitutes its own default.
				long dt = 0L;
				Clouds clouds = null;
				Main main = null;
				Sys sys = null;
				double visibility = 0.0;
				List weather = null;
				Wind wind = null;
				Precipitation precipitation = null;
				// Set by the -2 case so control falls through the cases in order instead of going
				// back to the loop after one element.
				boolean readAll = false;
				// Index n sets bit 2 to the power n, so dt at index 0 is 1, visibility at index 4
				// is 16 and precipitation at index 7 is 128; a fully populated object ends with
				// 255.
				int seen = 0;
				while( true ) {
					// -2: all elements follow in declaration order, -1: end of the structure
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						// No break: the -2 case falls into case 0 and then, because readAll is
						// true, past each continue down to case -1, so the eight elements are read
						// in registered order in a single pass.
						case -2:
							readAll = true;
						case 0:
							// A repeated dt key simply overwrites the earlier long; primitive
							// cases have no previous-value branch.
							dt = beginStructure.u( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						// A repeated clouds key takes the first branch, which also passes the
						// value read so far; a first occurrence passes only the serializer. The
						// same pattern repeats for main, sys, weather and wind.
						case 1: {
							Clouds.$serializer cloudsSerializer = Clouds.$serializer.INSTANCE;
							clouds = (Clouds) ( ( seen & 2 ) != 0 ? beginStructure.y( serialDesc, 1, cloudsSerializer, clouds ) : beginStructure.f( serialDesc, 1, cloudsSerializer ) );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						}
						case 2: {
							Main.$serializer mainSerializer = Main.$serializer.INSTANCE;
							main = (Main) ( ( seen & 4 ) != 0 ? beginStructure.y( serialDesc, 2, mainSerializer, main ) : beginStructure.f( serialDesc, 2, mainSerializer ) );
							seen |= 4;
							if( !readAll ) {
								continue;
							}
						}
						case 3: {
							Sys.$serializer sysSerializer = Sys.$serializer.INSTANCE;
							sys = (Sys) ( ( seen & 8 ) != 0 ? beginStructure.y( serialDesc, 3, sysSerializer, sys ) : beginStructure.f( serialDesc, 3, sysSerializer ) );
							seen |= 8;
							if( !readAll ) {
								continue;
							}
						}
						case 4:
							// visibility is read at index 4 and marks bit 16; without this bit the
							// constructor ignores the local and stores 0.0.
							visibility = beginStructure.x( serialDesc, 4 );
							seen |= 16;
							if( !readAll ) {
								continue;
							}
						case 5: {
							// A new ArrayListSerializer around the shared Weather INSTANCE is
							// created each time this case runs, matching the entry at position 5
							// in childSerializers.
							ArrayListSerializer weatherSerializer = new ArrayListSerializer<>( Weather.$serializer.INSTANCE );
							weather = (List) ( ( seen & 32 ) != 0 ? beginStructure.y( serialDesc, 5, weatherSerializer, weather ) : beginStructure.f( serialDesc, 5, weatherSerializer ) );
							seen |= 32;
							if( !readAll ) {
								continue;
							}
						}
						case 6: {
							Wind.$serializer windSerializer = Wind.$serializer.INSTANCE;
							wind = (Wind) ( ( seen & 64 ) != 0 ? beginStructure.y( serialDesc, 6, windSerializer, wind ) : beginStructure.f( serialDesc, 6, windSerializer ) );
							seen |= 64;
							if( !readAll ) {
								continue;
							}
						}
						case 7: {
							Precipitation.$serializer precipitationSerializer = Precipitation.$serializer.INSTANCE;
							// precipitation goes through D and e instead of y and f, the pair this
							// method uses just for its nullable property; both still receive
							// Precipitation's plain serializer.
							precipitation = (Precipitation) ( ( seen & 128 ) != 0 ? beginStructure.D( serialDesc, 7, precipitationSerializer, precipitation ) : beginStructure.e( serialDesc, 7, precipitationSerializer ) );
							seen |= 128;
							if( !readAll ) {
								continue;
							}
						}
						// Reached either directly when the input ends or by falling through after
						// a -2 pass; the structure is closed before the constructor runs, so a
						// MissingFieldException surfaces after the whole object has been consumed.
						case -1:
							beginStructure.b( serialDesc );
							return new CurrentConditions( seen, dt, clouds, main, sys, visibility, weather, wind, precipitation );
						// An index outside -2 to 7 means the decoder reported an element this type
						// does not register, and decoding stops with that index in the exception.
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			/**
			 * Returns the shared static descriptor, so the index numbers callers see match the
			 * ones deserialize and serialize use.
			 */
			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			/**
			 * Writes elements in registered index order 0 to 7 and closes the structure. Required
			 * properties are written unconditionally; visibility and precipitation are written
			 * when they differ from their defaults or when beginStructure.x returns true for their
			 * index. Example: visibility 0.0 with x false omits index 4, and decoding that output
			 * restores 0.0 through the constructor's default, so the value round-trips.
			 */
			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull CurrentConditions currentConditions ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( currentConditions != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						beginStructure.u( serialDesc, 0, currentConditions.dt );
						beginStructure.f( serialDesc, 1, Clouds.$serializer.INSTANCE, currentConditions.clouds );
						beginStructure.f( serialDesc, 2, Main.$serializer.INSTANCE, currentConditions.main );
						beginStructure.f( serialDesc, 3, Sys.$serializer.INSTANCE, currentConditions.sys );
						if( currentConditions.visibility != 0.0 || beginStructure.x( serialDesc, 4 ) ) {
							beginStructure.w( serialDesc, 4, currentConditions.visibility );
						}
						beginStructure.f( serialDesc, 5, new ArrayListSerializer<>( Weather.$serializer.INSTANCE ), currentConditions.weather );
						beginStructure.f( serialDesc, 6, Wind.$serializer.INSTANCE, currentConditions.wind );
						// A null precipitation is skipped unless x returns true for index 7; when
						// written, index 7 uses a different encoder call from the required objects
						// above, still with Precipitation's plain serializer.
						if( !Intrinsics.a( currentConditions.precipitation, null ) || beginStructure.x( serialDesc, 7 ) ) {
							beginStructure.o( serialDesc, 7, Precipitation.$serializer.INSTANCE, currentConditions.precipitation );
						}
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		// Each bit of seen marks a property that was present in the decoded input
		public CurrentConditions(
			int seen,
			long dt,
			@Nullable Clouds clouds,
			@Nullable Main main,
			@Nullable Sys sys,
			double visibility,
			@Nullable List weather,
			@Nullable Wind wind,
			@Nullable Precipitation precipitation
		) {
			// Checks run in declaration order, so with several required properties missing the
			// exception names the earliest one: dt before clouds, clouds before main, and so on.
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "dt" );
			}
			this.dt = dt;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "clouds" );
			}
			this.clouds = clouds;
			if( ( seen & 4 ) == 0 ) {
				throw new MissingFieldException( "main" );
			}
			this.main = main;
			if( ( seen & 8 ) == 0 ) {
				throw new MissingFieldException( "sys" );
			}
			this.sys = sys;
			// visibility is optional: with bit 16 clear the field becomes 0.0 whatever value the
			// caller passed, so a nonzero argument without its bit is dropped.
			if( ( seen & 16 ) != 0 ) {
				this.visibility = visibility;
			} else {
				this.visibility = 0.0;
			}
			if( ( seen & 32 ) == 0 ) {
				throw new MissingFieldException( "weather" );
			}
			this.weather = weather;
			if( ( seen & 64 ) == 0 ) {
				throw new MissingFieldException( "wind" );
			}
			this.wind = wind;
			// Same rule for precipitation with bit 128, defaulting to null.
			if( ( seen & 128 ) != 0 ) {
				this.precipitation = precipitation;
			} else {
				this.precipitation = null;
			}
		}

		/**
		 * Compares all eight properties; visibility uses Double.compare, so two NaN values count
		 * as equal and 0.0 differs from -0.0, which agrees with the doubleToLongBits folding in
		 * hashCode.
		 */
		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof CurrentConditions ) {
					CurrentConditions currentConditions = (CurrentConditions) obj;
					if( this.dt == currentConditions.dt && Intrinsics.a( this.clouds, currentConditions.clouds ) && Intrinsics.a( this.main, currentConditions.main ) && Intrinsics.a( this.sys, currentConditions.sys ) && Double.compare( this.visibility, currentConditions.visibility ) == 0 && Intrinsics.a( this.weather, currentConditions.weather ) && Intrinsics.a( this.wind, currentConditions.wind ) && Intrinsics.a( this.precipitation, currentConditions.precipitation ) ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		/**
		 * Folds the properties in declaration order with multiplier 31, a long as its high half
		 * XOR its low half, a double through its long bits, and a null reference as 0. Example: dt
		 * = 1 with null clouds gives (1 * 31 + 0) * 31 = 961 before main is added.
		 */
		@Override
		public int hashCode() {
			long dt = this.dt;
			Clouds clouds = this.clouds;
			int result = ( (int) ( dt ^ ( dt >>> 32 ) ) * 31 + ( clouds != null ? clouds.hashCode() : 0 ) ) * 31;
			Main main = this.main;
			result = ( result + ( main != null ? main.hashCode() : 0 ) ) * 31;
			Sys sys = this.sys;
			result = ( result + ( sys != null ? sys.hashCode() : 0 ) ) * 31;
			long visibilityBits = Double.doubleToLongBits( this.visibility );
			List<Weather> weather = this.weather;
			result = ( ( result + (int) ( visibilityBits ^ ( visibilityBits >>> 32 ) ) ) * 31 + ( weather != null ? weather.hashCode() : 0 ) ) * 31;
			Wind wind = this.wind;
			result = ( result + ( wind != null ? wind.hashCode() : 0 ) ) * 31;
			Precipitation precipitation = this.precipitation;
			return result + ( precipitation != null ? precipitation.hashCode() : 0 );
		}

		/**
		 * The labels match the registered names, which for this type are also the Java field
		 * names.
		 */
		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "CurrentConditions(dt=" );
			s.append( this.dt );
			s.append( ", clouds=" );
			s.append( this.clouds );
			s.append( ", main=" );
			s.append( this.main );
			s.append( ", sys=" );
			s.append( this.sys );
			s.append( ", visibility=" );
			s.append( this.visibility );
			s.append( ", weather=" );
			s.append( this.weather );
			s.append( ", wind=" );
			s.append( this.wind );
			s.append( ", precipitation=" );
			s.append( this.precipitation );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Holds one required number, read from the element registered as all and stored in the field
	 * cloudiness.
	 */
	public static final class Clouds {
		public final double cloudiness;

		public static final class $serializer implements GeneratedSerializer<Clouds> {
			@NotNull
			@Override
			public Clouds patch( @NotNull Decoder decoder, @NotNull Clouds old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				// The one element makes the deserializer's switch need only -2, 0 and -1; the
				// constructor and toString spell all separately, so a rename must touch those
				// places too.
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.Clouds", INSTANCE );
				descriptor.f( "all", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ DoubleSerializer.INSTANCE };
			}

			/**
			 * With one element, -2 reads index 0 and falls straight into -1. A repeated all key is
			 * read again and overwrites the earlier value, since doubles take no previous-value
			 * branch.
			 */
			@NotNull
			@Override
			public Clouds deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				double cloudiness = 0.0;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							cloudiness = beginStructure.x( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new Clouds( seen, cloudiness );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull Clouds clouds ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( clouds != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						// Written without a default check because the constructor treats all as
						// required.
						beginStructure.w( serialDesc, 0, clouds.cloudiness );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		/**
		 * seen is 0 or 1 here; 0 throws MissingFieldException carrying the registered name all,
		 * not the field name.
		 */
		public Clouds( int seen, double cloudiness ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "all" );
			}
			this.cloudiness = cloudiness;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				// Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, so
				// equal objects also have equal doubleToLongBits and therefore equal hashes.
				if( !( obj instanceof Clouds ) || Double.compare( this.cloudiness, ( (Clouds) obj ).cloudiness ) != 0 ) {
					return false;
				}
				return true;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Folds the 64 bits into 32: cloudiness 0.0 hashes to 0, while 1.0, whose bits are
			// 0x3FF0000000000000, hashes to 0x3FF00000.
			return (int) ( Double.doubleToLongBits( this.cloudiness ) ^ ( Double.doubleToLongBits( this.cloudiness ) >>> 32 ) );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "Clouds(all=" );
			s.append( this.cloudiness );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Pair of required long values registered as sunrise and sunset; both are kept as the integers
	 * that were decoded.
	 */
	public static final class Sys {
		public final long sunrise;

		public final long sunset;

		public static final class $serializer implements GeneratedSerializer<Sys> {
			@NotNull
			@Override
			public Sys patch( @NotNull Decoder decoder, @NotNull Sys old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.Sys", INSTANCE );
				descriptor.f( "sunrise", false );
				descriptor.f( "sunset", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ LongSerializer.INSTANCE, LongSerializer.INSTANCE };
			}

			/**
			 * Two required longs at indices 0 and 1; seen reaches 3 when both arrived, and a value
			 * of 1 or 2 makes the constructor throw for the absent one.
			 */
			@NotNull
			@Override
			public Sys deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				long sunrise = 0L;
				long sunset = 0L;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							sunrise = beginStructure.u( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case 1:
							sunset = beginStructure.u( serialDesc, 1 );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new Sys( seen, sunrise, sunset );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull Sys sys ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( sys != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						// Both longs are written unconditionally because neither has a default.
						beginStructure.u( serialDesc, 0, sys.sunrise );
						beginStructure.u( serialDesc, 1, sys.sunset );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		/**
		 * sunrise is checked before sunset, so seen = 0 reports sunrise.
		 */
		public Sys( int seen, long sunrise, long sunset ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "sunrise" );
			}
			this.sunrise = sunrise;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "sunset" );
			}
			this.sunset = sunset;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof Sys ) {
					Sys sys = (Sys) obj;
					if( this.sunrise == sys.sunrise && this.sunset == sys.sunset ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			long sunrise = this.sunrise;
			long sunset = this.sunset;
			// Example: sunrise 1 and sunset 2 fold to 1 * 31 + 2 = 33; a long of -1 folds to 0,
			// because its high and low halves are identical and cancel in the XOR.
			return (int) ( sunrise ^ ( sunrise >>> 32 ) ) * 31 + (int) ( sunset ^ ( sunset >>> 32 ) );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "Sys(sunrise=" );
			s.append( this.sunrise );
			s.append( ", sunset=" );
			s.append( this.sunset );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Four required doubles; the first is registered as feels_like but held in feelsLike, so
	 * exception messages and toString use the underscore form.
	 */
	public static final class Main {
		public final double feelsLike;

		public final double humidity;

		public final double pressure;

		public final double temp;

		public static final class $serializer implements GeneratedSerializer<Main> {
			@NotNull
			@Override
			public Main patch( @NotNull Decoder decoder, @NotNull Main old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.Main", INSTANCE );
				// Registration order here matches field declaration order, and the constructor
				// parameters, equals, hashCode and toString follow it as well.
				descriptor.f( "feels_like", false );
				descriptor.f( "humidity", false );
				descriptor.f( "pressure", false );
				descriptor.f( "temp", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE };
			}

			/**
			 * Mask bits 1, 2, 4 and 8 stand for feels_like, humidity, pressure and temp; a
			 * complete object yields 15.
			 */
			@NotNull
			@Override
			public Main deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				double feelsLike = 0.0;
				double humidity = 0.0;
				double pressure = 0.0;
				double temp = 0.0;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							feelsLike = beginStructure.x( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case 1:
							humidity = beginStructure.x( serialDesc, 1 );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						case 2:
							pressure = beginStructure.x( serialDesc, 2 );
							seen |= 4;
							if( !readAll ) {
								continue;
							}
						case 3:
							temp = beginStructure.x( serialDesc, 3 );
							seen |= 8;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new Main( seen, feelsLike, humidity, pressure, temp );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			/**
			 * The four values are written with no default check, since none is optional.
			 */
			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull Main main ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( main != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						beginStructure.w( serialDesc, 0, main.feelsLike );
						beginStructure.w( serialDesc, 1, main.humidity );
						beginStructure.w( serialDesc, 2, main.pressure );
						beginStructure.w( serialDesc, 3, main.temp );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		/**
		 * Checks run in the order feels_like, humidity, pressure, temp, and the first clear bit
		 * decides the name in the exception; seen = 14 reports feels_like.
		 */
		public Main( int seen, double feelsLike, double humidity, double pressure, double temp ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "feels_like" );
			}
			this.feelsLike = feelsLike;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "humidity" );
			}
			this.humidity = humidity;
			if( ( seen & 4 ) == 0 ) {
				throw new MissingFieldException( "pressure" );
			}
			this.pressure = pressure;
			if( ( seen & 8 ) == 0 ) {
				throw new MissingFieldException( "temp" );
			}
			this.temp = temp;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof Main ) {
					Main main = (Main) obj;
					// All four doubles go through Double.compare, so a NaN reading equals another
					// NaN reading here.
					if( Double.compare( this.feelsLike, main.feelsLike ) == 0 && Double.compare( this.humidity, main.humidity ) == 0 && Double.compare( this.pressure, main.pressure ) == 0 && Double.compare( this.temp, main.temp ) == 0 ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		/**
		 * Combines the four folded bit patterns left to right, multiplying the running value by 31
		 * at each step, so swapping two readings generally changes the hash.
		 */
		@Override
		public int hashCode() {
			long feelsLikeBits = Double.doubleToLongBits( this.feelsLike );
			long humidityBits = Double.doubleToLongBits( this.humidity );
			long pressureBits = Double.doubleToLongBits( this.pressure );
			long tempBits = Double.doubleToLongBits( this.temp );
			return ( ( (int) ( feelsLikeBits ^ ( feelsLikeBits >>> 32 ) ) * 31
				+ (int) ( humidityBits ^ ( humidityBits >>> 32 ) ) ) * 31
				+ (int) ( pressureBits ^ ( pressureBits >>> 32 ) ) ) * 31
				+ (int) ( tempBits ^ ( tempBits >>> 32 ) );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "Main(feels_like=" );
			s.append( this.feelsLike );
			s.append( ", humidity=" );
			s.append( this.humidity );
			s.append( ", pressure=" );
			s.append( this.pressure );
			s.append( ", temp=" );
			s.append( this.temp );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * One entry of the weather arrays carried by CurrentConditions, HourlyForecastItem and
	 * DailyForecastItem; description and icon are strings and id is an int, all three required.
	 */
	public static final class Weather {
		@NotNull public final String description;

		@NotNull public final String icon;

		public final int id;

		public static final class $serializer implements GeneratedSerializer<Weather> {
			@NotNull
			@Override
			public Weather patch( @NotNull Decoder decoder, @NotNull Weather old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.Weather", INSTANCE );
				descriptor.f( "description", false );
				descriptor.f( "icon", false );
				descriptor.f( "id", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE };
			}

			/**
			 * The strings at indices 0 and 1 and the int at index 2 use separate decoder calls by
			 * type; a full object gives seen = 7.
			 */
			@NotNull
			@Override
			public Weather deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				String description = null;
				String icon = null;
				int id = 0;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							description = beginStructure.q( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case 1:
							icon = beginStructure.q( serialDesc, 1 );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						case 2:
							id = beginStructure.t( serialDesc, 2 );
							seen |= 4;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new Weather( seen, description, icon, id );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			/**
			 * Writes description, icon and id in index order with no optional handling.
			 */
			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull Weather weather ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( weather != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						beginStructure.q( serialDesc, 0, weather.description );
						beginStructure.q( serialDesc, 1, weather.icon );
						beginStructure.e( serialDesc, 2, weather.id );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		/**
		 * Bits 1, 2 and 4 stand for description, icon and id; seen = 3 throws
		 * MissingFieldException for id.
		 */
		public Weather( int seen, @Nullable String description, @Nullable String icon, int id ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "description" );
			}
			this.description = description;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "icon" );
			}
			this.icon = icon;
			if( ( seen & 4 ) == 0 ) {
				throw new MissingFieldException( "id" );
			}
			this.id = id;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof Weather ) {
					Weather weather = (Weather) obj;
					if( Intrinsics.a( this.description, weather.description ) && Intrinsics.a( this.icon, weather.icon ) && this.id == weather.id ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			String description = this.description;
			// Example: description "a" (String hash 97), icon null and id 1 give (97 * 31 + 0) *
			// 31 + 1 = 93218.
			int result = ( ( description != null ? description.hashCode() : 0 ) * 31 ) + ( this.icon != null ? this.icon.hashCode() : 0 );
			return ( result * 31 ) + this.id;
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "Weather(description=" );
			s.append( this.description );
			s.append( ", icon=" );
			s.append( this.icon );
			s.append( ", id=" );
			s.append( this.id );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Wind values: speed is required, while deg is optional with a default of 0.0.
	 */
	public static final class Wind {
		public final double deg;

		public final double speed;

		public static final class $serializer implements GeneratedSerializer<Wind> {
			@NotNull
			@Override
			public Wind patch( @NotNull Decoder decoder, @NotNull Wind old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				// deg carries true as the optional entry, so it comes first in index order while
				// speed is the one the constructor insists on.
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.Wind", INSTANCE );
				descriptor.f( "deg", true );
				descriptor.f( "speed", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE };
			}

			/**
			 * Input with speed alone leaves seen = 2, which the constructor accepts, setting deg
			 * to 0.0.
			 */
			@NotNull
			@Override
			public Wind deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				double deg = 0.0;
				double speed = 0.0;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							deg = beginStructure.x( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case 1:
							speed = beginStructure.x( serialDesc, 1 );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new Wind( seen, deg, speed );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull Wind wind ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( wind != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						// A zero deg is left out unless x returns true for index 0, which stays
						// consistent with decoding because a missing deg comes back as 0.0.
						if( wind.deg != 0.0 || beginStructure.x( serialDesc, 0 ) ) {
							beginStructure.w( serialDesc, 0, wind.deg );
						}
						beginStructure.w( serialDesc, 1, wind.speed );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		/**
		 * deg is settled first because that branch cannot throw, then bit 2 for speed is checked.
		 */
		public Wind( int seen, double deg, double speed ) {
			if( ( seen & 1 ) != 0 ) {
				this.deg = deg;
			} else {
				this.deg = 0.0;
			}
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "speed" );
			}
			this.speed = speed;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof Wind ) {
					Wind wind = (Wind) obj;
					if( Double.compare( this.deg, wind.deg ) == 0 && Double.compare( this.speed, wind.speed ) == 0 ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			long degBits = Double.doubleToLongBits( this.deg );
			long speedBits = Double.doubleToLongBits( this.speed );
			// Written as speed plus deg * 31, which equals the usual deg-first form; deg 0.0
			// contributes 0 and the hash reduces to speed's folded bits.
			return (int) ( speedBits ^ ( speedBits >>> 32 ) ) + ( (int) ( degBits ^ ( degBits >>> 32 ) ) * 31 );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "Wind(deg=" );
			s.append( this.deg );
			s.append( ", speed=" );
			s.append( this.speed );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Optional precipitation block of CurrentConditions: one required number and one required
	 * string.
	 */
	public static final class Precipitation {
		@NotNull
		public final String mode;

		public final double value;

		public static final class $serializer implements GeneratedSerializer<Precipitation> {
			@NotNull
			@Override
			public Precipitation patch( @NotNull Decoder decoder, @NotNull Precipitation old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				// Registered order is value then mode, the reverse of the field declarations;
				// indices, childSerializers, deserialize, serialize and the constructor follow the
				// registered order.
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.Precipitation", INSTANCE );
				descriptor.f( "value", false );
				descriptor.f( "mode", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ DoubleSerializer.INSTANCE, StringSerializer.INSTANCE };
			}

			/**
			 * value at index 0 sets bit 1 and mode at index 1 sets bit 2; seen = 1 makes the
			 * constructor throw for mode.
			 */
			@NotNull
			@Override
			public Precipitation deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				double value = 0.0;
				String mode = null;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							value = beginStructure.x( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case 1:
							mode = beginStructure.q( serialDesc, 1 );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new Precipitation( seen, value, mode );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull Precipitation precipitation ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( precipitation != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						beginStructure.w( serialDesc, 0, precipitation.value );
						beginStructure.q( serialDesc, 1, precipitation.mode );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		public Precipitation(
			int seen,
			double value,
			@Nullable String mode
		) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "value" );
			}
			this.value = value;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "mode" );
			}
			this.mode = mode;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof Precipitation ) {
					Precipitation precipitation = (Precipitation) obj;
					// The double uses Double.compare and the string is compared by content, so two
					// blocks decoded from identical JSON are equal.
					if( Double.compare( this.value, precipitation.value ) == 0 && Intrinsics.a( this.mode, precipitation.mode ) ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Folds value first and mode second, matching registered order; value 0.0 with a null
			// mode gives 0.
			long doubleToLongBits = Double.doubleToLongBits( this.value );
			int result = (int) ( doubleToLongBits ^ ( doubleToLongBits >>> 32 ) ) * 31;
			String mode = this.mode;
			return result + ( mode != null ? mode.hashCode() : 0 );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "Precipitation(value=" );
			s.append( this.value );
			s.append( ", mode=" );
			s.append( this.mode );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Top-level result of getHourlyForecast, a wrapper around one required list of
	 * HourlyForecastItem.
	 */
	public static final class HourlyForecast {
		@NotNull
		public final List<HourlyForecastItem> list;

		public static final class $serializer implements GeneratedSerializer<HourlyForecast> {
			@NotNull
			@Override
			public HourlyForecast patch( @NotNull Decoder decoder, @NotNull HourlyForecast old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.HourlyForecast", INSTANCE );
				descriptor.f( "list", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				// Index 0 must wrap HourlyForecastItem's INSTANCE, like the list serializers
				// rebuilt in deserialize and serialize.
				return new KSerializer[]{ new ArrayListSerializer<>( HourlyForecastItem.$serializer.INSTANCE ) };
			}

			/**
			 * A repeated list key takes the branch that also passes the list read so far, a first
			 * one passes only the serializer. An empty JSON array yields an empty list with bit 1
			 * set, which the constructor accepts.
			 */
			@NotNull
			@Override
			public HourlyForecast deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				List list = null;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0: {
							ArrayListSerializer listSerializer = new ArrayListSerializer<>( HourlyForecastItem.$serializer.INSTANCE );
							list = (List) ( ( seen & 1 ) != 0 ? beginStructure.y( serialDesc, 0, listSerializer, list ) : beginStructure.f( serialDesc, 0, listSerializer ) );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						}
						case -1:
							beginStructure.b( serialDesc );
							return new HourlyForecast( seen, list );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull HourlyForecast hourlyForecast ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( hourlyForecast != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						// The list is written unconditionally, so an empty list still produces the
						// key.
						beginStructure.f( serialDesc, 0, new ArrayListSerializer<>( HourlyForecastItem.$serializer.INSTANCE ), hourlyForecast.list );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		public HourlyForecast( int seen, @Nullable List list ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "list" );
			}
			this.list = list;
		}

		/**
		 * Equality and hash delegate to the list, so two forecasts are equal when their items are
		 * equal in the same order.
		 */
		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof HourlyForecast ) {
					return Intrinsics.a( this.list, ( (HourlyForecast) obj ).list );
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			List<HourlyForecastItem> list = this.list;
			if( list != null ) {
				return list.hashCode();
			}
			return 0;
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "HourlyForecast(list=" );
			s.append( this.list );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * One hourly entry. Field declaration order puts rain and snow between main and weather, while
	 * the registered order puts them last; constructor parameters, equals, hashCode and toString
	 * use the registered order.
	 */
	public static final class HourlyForecastItem {
		@NotNull
		public final Clouds clouds;

		public final long dt;
		@NotNull
		public final Main main;
		/**
		 * Optional; null when absent, and it shares the Precipitation1h type with snow.
		 */
		@Nullable
		public final Precipitation1h rain;
		@Nullable
		public final Precipitation1h snow;
		@NotNull
		public final List<Weather> weather;

		@NotNull
		public final Wind wind;

		public static final class $serializer implements GeneratedSerializer<HourlyForecastItem> {
			@NotNull
			@Override
			public HourlyForecastItem patch( @NotNull Decoder decoder, @NotNull HourlyForecastItem old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				// rain and snow are the entries marked true, matching the two properties the
				// constructor defaults to null.
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.HourlyForecastItem", INSTANCE );
				descriptor.f( "clouds", false );
				descriptor.f( "dt", false );
				descriptor.f( "main", false );
				descriptor.f( "weather", false );
				descriptor.f( "wind", false );
				descriptor.f( "rain", true );
				descriptor.f( "snow", true );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				// Positions 5 and 6 both go through getNullable because rain and snow are nullable.
				return new KSerializer[]{ Clouds.$serializer.INSTANCE, LongSerializer.INSTANCE, Main.$serializer.INSTANCE,
					new ArrayListSerializer<>( Weather.$serializer.INSTANCE ), Wind.$serializer.INSTANCE,
					BuiltinSerializersKt.getNullable( Precipitation1h.$serializer.INSTANCE ), BuiltinSerializersKt.getNullable( Precipitation1h.$serializer.INSTANCE ) };
			}

			/**
			 * Bits follow indices: clouds 1, dt 2, main 4, weather 8, wind 16, rain 32, snow 64.
			 * An hour with neither rain nor snow gives seen = 31 and still builds, with both left
			 * null.
			 */
			@NotNull
			@Override
			public HourlyForecastItem deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				Clouds clouds = null;
				long dt = 0L;
				Main main = null;
				List weather = null;
				Wind wind = null;
				Precipitation1h rain = null;
				Precipitation1h snow = null;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0: {
							Clouds.$serializer cloudsSerializer = Clouds.$serializer.INSTANCE;
							clouds = (Clouds) ( ( seen & 1 ) != 0 ? beginStructure.y( serialDesc, 0, cloudsSerializer, clouds ) : beginStructure.f( serialDesc, 0, cloudsSerializer ) );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						}
						case 1:
							dt = beginStructure.u( serialDesc, 1 );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						case 2: {
							Main.$serializer mainSerializer = Main.$serializer.INSTANCE;
							main = (Main) ( ( seen & 4 ) != 0 ? beginStructure.y( serialDesc, 2, mainSerializer, main ) : beginStructure.f( serialDesc, 2, mainSerializer ) );
							seen |= 4;
							if( !readAll ) {
								continue;
							}
						}
						case 3: {
							ArrayListSerializer weatherSerializer = new ArrayListSerializer<>( Weather.$serializer.INSTANCE );
							weather = (List) ( ( seen & 8 ) != 0 ? beginStructure.y( serialDesc, 3, weatherSerializer, weather ) : beginStructure.f( serialDesc, 3, weatherSerializer ) );
							seen |= 8;
							if( !readAll ) {
								continue;
							}
						}
						case 4: {
							Wind.$serializer windSerializer = Wind.$serializer.INSTANCE;
							wind = (Wind) ( ( seen & 16 ) != 0 ? beginStructure.y( serialDesc, 4, windSerializer, wind ) : beginStructure.f( serialDesc, 4, windSerializer ) );
							seen |= 16;
							if( !readAll ) {
								continue;
							}
						}
						// rain and snow use the same D and e pair as precipitation in
						// CurrentConditions, both with the shared Precipitation1h serializer.
						case 5: {
							Precipitation1h.$serializer rainSerializer = Precipitation1h.$serializer.INSTANCE;
							rain = (Precipitation1h) ( ( seen & 32 ) != 0 ? beginStructure.D( serialDesc, 5, rainSerializer, rain ) : beginStructure.e( serialDesc, 5, rainSerializer ) );
							seen |= 32;
							if( !readAll ) {
								continue;
							}
						}
						case 6: {
							Precipitation1h.$serializer snowSerializer = Precipitation1h.$serializer.INSTANCE;
							snow = (Precipitation1h) ( ( seen & 64 ) != 0 ? beginStructure.D( serialDesc, 6, snowSerializer, snow ) : beginStructure.e( serialDesc, 6, snowSerializer ) );
							seen |= 64;
							if( !readAll ) {
								continue;
							}
						}
						case -1:
							beginStructure.b( serialDesc );
							return new HourlyForecastItem( seen, clouds, dt, main, weather, wind, rain, snow );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull HourlyForecastItem hourlyForecastItem ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( hourlyForecastItem != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						beginStructure.f( serialDesc, 0, Clouds.$serializer.INSTANCE, hourlyForecastItem.clouds );
						beginStructure.u( serialDesc, 1, hourlyForecastItem.dt );
						beginStructure.f( serialDesc, 2, Main.$serializer.INSTANCE, hourlyForecastItem.main );
						beginStructure.f( serialDesc, 3, new ArrayListSerializer<>( Weather.$serializer.INSTANCE ), hourlyForecastItem.weather );
						beginStructure.f( serialDesc, 4, Wind.$serializer.INSTANCE, hourlyForecastItem.wind );
						// A null rain or snow is skipped unless x returns true for its index;
						// since decoding turns an absent one into null, leaving it out
						// round-trips.
						if( !Intrinsics.a( hourlyForecastItem.rain, null ) || beginStructure.x( serialDesc, 5 ) ) {
							beginStructure.o( serialDesc, 5, Precipitation1h.$serializer.INSTANCE, hourlyForecastItem.rain );
						}
						if( !Intrinsics.a( hourlyForecastItem.snow, null ) || beginStructure.x( serialDesc, 6 ) ) {
							beginStructure.o( serialDesc, 6, Precipitation1h.$serializer.INSTANCE, hourlyForecastItem.snow );
						}
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		/**
		 * Example: seen = 29 (bits 1, 4, 8 and 16) lacks bit 2, so the constructor throws
		 * MissingFieldException for dt after clouds passes.
		 */
		public HourlyForecastItem(
			int seen,
			@Nullable Clouds clouds,
			long dt,
			@Nullable Main main,
			@Nullable List weather,
			@Nullable Wind wind,
			@Nullable Precipitation1h rain,
			@Nullable Precipitation1h snow
		) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "clouds" );
			}
			this.clouds = clouds;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "dt" );
			}
			this.dt = dt;
			if( ( seen & 4 ) == 0 ) {
				throw new MissingFieldException( "main" );
			}
			this.main = main;
			if( ( seen & 8 ) == 0 ) {
				throw new MissingFieldException( "weather" );
			}
			this.weather = weather;
			if( ( seen & 16 ) == 0 ) {
				throw new MissingFieldException( "wind" );
			}
			this.wind = wind;
			if( ( seen & 32 ) != 0 ) {
				this.rain = rain;
			} else {
				this.rain = null;
			}
			if( ( seen & 64 ) != 0 ) {
				this.snow = snow;
			} else {
				this.snow = null;
			}
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof HourlyForecastItem ) {
					HourlyForecastItem hourlyForecastItem = (HourlyForecastItem) obj;
					if( Intrinsics.a( this.clouds, hourlyForecastItem.clouds ) && this.dt == hourlyForecastItem.dt && Intrinsics.a( this.main, hourlyForecastItem.main ) && Intrinsics.a( this.weather, hourlyForecastItem.weather ) && Intrinsics.a( this.wind, hourlyForecastItem.wind ) && Intrinsics.a( this.rain, hourlyForecastItem.rain ) && Intrinsics.a( this.snow, hourlyForecastItem.snow ) ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		/**
		 * Same 31-based fold in registered order; a null rain and a null snow each add 0 at their
		 * step.
		 */
		@Override
		public int hashCode() {
			Clouds clouds = this.clouds;
			int result = ( clouds != null ? clouds.hashCode() : 0 ) * 31;
			long dt = this.dt;
			Main main = this.main;
			result = ( ( result + (int) ( dt ^ ( dt >>> 32 ) ) ) * 31 + ( main != null ? main.hashCode() : 0 ) ) * 31;
			List<Weather> weather = this.weather;
			result = ( result + ( weather != null ? weather.hashCode() : 0 ) ) * 31;
			Wind wind = this.wind;
			result = ( result + ( wind != null ? wind.hashCode() : 0 ) ) * 31;
			Precipitation1h rain = this.rain;
			result = ( result + ( rain != null ? rain.hashCode() : 0 ) ) * 31;
			Precipitation1h snow = this.snow;
			return result + ( snow != null ? snow.hashCode() : 0 );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "HourlyForecastItem(clouds=" );
			s.append( this.clouds );
			s.append( ", dt=" );
			s.append( this.dt );
			s.append( ", main=" );
			s.append( this.main );
			s.append( ", weather=" );
			s.append( this.weather );
			s.append( ", wind=" );
			s.append( this.wind );
			s.append( ", rain=" );
			s.append( this.rain );
			s.append( ", snow=" );
			s.append( this.snow );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Single required amount registered under the name 1h and held in oneHour.
	 */
	public static final class Precipitation1h {
		public final double oneHour;

		public static final class $serializer implements GeneratedSerializer<Precipitation1h> {
			@NotNull
			@Override
			public Precipitation1h patch( @NotNull Decoder decoder, @NotNull Precipitation1h old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				// The name begins with a digit and so cannot be a Java identifier; the field is
				// oneHour, while the exception text and toString keep 1h.
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.Precipitation1h", INSTANCE );
				descriptor.f( "1h", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ DoubleSerializer.INSTANCE };
			}

			/**
			 * One element, as in Clouds: -2 reads index 0 and returns through -1, and an object
			 * without 1h reaches the constructor with seen = 0.
			 */
			@NotNull
			@Override
			public Precipitation1h deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				double oneHour = 0.0;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							oneHour = beginStructure.x( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new Precipitation1h( seen, oneHour );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull Precipitation1h precipitation1h ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( precipitation1h != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						beginStructure.w( serialDesc, 0, precipitation1h.oneHour );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		public Precipitation1h( int seen, double oneHour ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "1h" );
			}
			this.oneHour = oneHour;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( !( obj instanceof Precipitation1h ) || Double.compare( this.oneHour, ( (Precipitation1h) obj ).oneHour ) != 0 ) {
					return false;
				}
				return true;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return (int) ( Double.doubleToLongBits( this.oneHour ) ^ ( Double.doubleToLongBits( this.oneHour ) >>> 32 ) );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "Precipitation1h(1h=" );
			s.append( this.oneHour );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Top-level result of getDailyForecast; its list holds as many DailyForecastItem entries as
	 * the JSON array, with no check against the cnt of 16 in the request path.
	 */
	public static final class DailyForecast {
		@NotNull
		public final List<DailyForecastItem> list;

		public static final class $serializer implements GeneratedSerializer<DailyForecast> {
			@NotNull
			@Override
			public DailyForecast patch( @NotNull Decoder decoder, @NotNull DailyForecast old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.DailyForecast", INSTANCE );
				descriptor.f( "list", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ new ArrayListSerializer<>( DailyForecastItem.$serializer.INSTANCE ) };
			}

			/**
			 * Same single-list pattern as HourlyForecast, with DailyForecastItem's serializer
			 * wrapped in an ArrayListSerializer at index 0.
			 */
			@NotNull
			@Override
			public DailyForecast deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				List list = null;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0: {
							ArrayListSerializer listSerializer = new ArrayListSerializer<>( DailyForecastItem.$serializer.INSTANCE );
							list = (List) ( ( seen & 1 ) != 0 ? beginStructure.y( serialDesc, 0, listSerializer, list ) : beginStructure.f( serialDesc, 0, listSerializer ) );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						}
						case -1:
							beginStructure.b( serialDesc );
							return new DailyForecast( seen, list );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull DailyForecast dailyForecast ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( dailyForecast != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						beginStructure.f( serialDesc, 0, new ArrayListSerializer<>( DailyForecastItem.$serializer.INSTANCE ), dailyForecast.list );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		public DailyForecast( int seen, @Nullable List list ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "list" );
			}
			this.list = list;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof DailyForecast ) {
					return Intrinsics.a( this.list, ( (DailyForecast) obj ).list );
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			List<DailyForecastItem> list = this.list;
			if( list != null ) {
				return list.hashCode();
			}
			return 0;
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "DailyForecast(list=" );
			s.append( this.list );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * One day of the daily forecast: twelve properties, ten required, with rain and snow as
	 * optional doubles that default to 0.0 instead of null. clouds here is a plain number, unlike
	 * the Clouds object in the other types.
	 */
	public static final class DailyForecastItem {
		public final double clouds;
		public final long dt;
		public final double humidity;
		public final double pressure;

		@NotNull
		public final DailyTemperature temp;
		public final double deg;

		/**
		 * 0.0 when absent, so after decoding a day without the key looks the same as one reporting
		 * zero; snow follows the same rule.
		 */
		public final double rain;
		public final long sunrise;
		public final long sunset;
		public final double snow;
		public final double speed;
		@NotNull
		public final List<Weather> weather;

		public static final class $serializer implements GeneratedSerializer<DailyForecastItem> {
			@NotNull
			@Override
			public DailyForecastItem patch( @NotNull Decoder decoder, @NotNull DailyForecastItem old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				// Registration order differs from the field declarations and puts sunset before
				// sunrise; the constructor's parameter list, deserialize, serialize, equals and
				// hashCode follow this order, so a new property must be added to all of them at
				// the same position.
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.DailyForecastItem", INSTANCE );
				descriptor.f( "dt", false );
				descriptor.f( "temp", false );
				descriptor.f( "pressure", false );
				descriptor.f( "humidity", false );
				descriptor.f( "weather", false );
				descriptor.f( "speed", false );
				descriptor.f( "deg", false );
				descriptor.f( "clouds", false );
				descriptor.f( "rain", true );
				descriptor.f( "snow", true );
				descriptor.f( "sunset", false );
				descriptor.f( "sunrise", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				// Twelve entries in registered order; none is wrapped with getNullable because
				// rain and snow are primitives with defaults, not nullable references.
				return new KSerializer[]{ LongSerializer.INSTANCE, DailyTemperature.$serializer.INSTANCE, DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE, new ArrayListSerializer<>( Weather.$serializer.INSTANCE ), DoubleSerializer.INSTANCE,
					DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, LongSerializer.INSTANCE,
					LongSerializer.INSTANCE };
			}

			/**
			 * Bits run from 1 for dt to 2048 for sunrise, so a full object gives 4095. A day
			 * missing both rain and snow gives 4095 - 256 - 512 = 3327, which the constructor
			 * accepts with both at 0.0.
			 */
			@NotNull
			@Override
			public DailyForecastItem deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				long dt = 0L;
				DailyTemperature temp = null;
				double pressure = 0.0;
				double humidity = 0.0;
				List weather = null;
				double speed = 0.0;
				double deg = 0.0;
				double clouds = 0.0;
				double rain = 0.0;
				double snow = 0.0;
				long sunset = 0L;
				long sunrise = 0L;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							dt = beginStructure.u( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						// temp is the nested object of this type, so it and the weather list are
						// the two elements that pass the value read so far when their key repeats.
						case 1: {
							DailyTemperature.$serializer tempSerializer = DailyTemperature.$serializer.INSTANCE;
							temp = (DailyTemperature) ( ( seen & 2 ) != 0 ? beginStructure.y( serialDesc, 1, tempSerializer, temp ) : beginStructure.f( serialDesc, 1, tempSerializer ) );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						}
						case 2:
							pressure = beginStructure.x( serialDesc, 2 );
							seen |= 4;
							if( !readAll ) {
								continue;
							}
						case 3:
							humidity = beginStructure.x( serialDesc, 3 );
							seen |= 8;
							if( !readAll ) {
								continue;
							}
						case 4: {
							ArrayListSerializer weatherSerializer = new ArrayListSerializer<>( Weather.$serializer.INSTANCE );
							weather = (List) ( ( seen & 16 ) != 0 ? beginStructure.y( serialDesc, 4, weatherSerializer, weather ) : beginStructure.f( serialDesc, 4, weatherSerializer ) );
							seen |= 16;
							if( !readAll ) {
								continue;
							}
						}
						case 5:
							speed = beginStructure.x( serialDesc, 5 );
							seen |= 32;
							if( !readAll ) {
								continue;
							}
						case 6:
							deg = beginStructure.x( serialDesc, 6 );
							seen |= 64;
							if( !readAll ) {
								continue;
							}
						case 7:
							clouds = beginStructure.x( serialDesc, 7 );
							seen |= 128;
							if( !readAll ) {
								continue;
							}
						case 8:
							rain = beginStructure.x( serialDesc, 8 );
							seen |= 256;
							if( !readAll ) {
								continue;
							}
						case 9:
							snow = beginStructure.x( serialDesc, 9 );
							seen |= 512;
							if( !readAll ) {
								continue;
							}
						// Index 10 is sunset and 11 is sunrise, mirroring the registration order,
						// not the field order.
						case 10:
							sunset = beginStructure.u( serialDesc, 10 );
							seen |= 1024;
							if( !readAll ) {
								continue;
							}
						case 11:
							sunrise = beginStructure.u( serialDesc, 11 );
							seen |= 2048;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new DailyForecastItem( seen, dt, temp, pressure, humidity, weather, speed, deg, clouds, rain, snow, sunset, sunrise );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			/**
			 * Writes indices 0 to 11 in order, except that a zero rain or snow is omitted unless x
			 * returns true for index 8 or 9.
			 */
			@Override
			public void serialize(@NotNull Encoder encoder, @NotNull DailyForecastItem dailyForecastItem) {
				if (encoder == null) {
					Intrinsics.f("encoder");
					throw null;
				} else if (dailyForecastItem != null) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if (beginStructure == null) {
						Intrinsics.f("output");
						throw null;
					} else if (serialDesc != null) {
						beginStructure.u(serialDesc, 0, dailyForecastItem.dt);
						beginStructure.f(serialDesc, 1, DailyTemperature.$serializer.INSTANCE, dailyForecastItem.temp);
						beginStructure.w(serialDesc, 2, dailyForecastItem.pressure);
						beginStructure.w(serialDesc, 3, dailyForecastItem.humidity);
						beginStructure.f(serialDesc, 4, new ArrayListSerializer<>(Weather.$serializer.INSTANCE), dailyForecastItem.weather);
						beginStructure.w(serialDesc, 5, dailyForecastItem.speed);
						beginStructure.w(serialDesc, 6, dailyForecastItem.deg);
						beginStructure.w(serialDesc, 7, dailyForecastItem.clouds);
						if( dailyForecastItem.rain != 0.0 || beginStructure.x( serialDesc, 8 ) ) {
							beginStructure.w(serialDesc, 8, dailyForecastItem.rain);
						}
						if( dailyForecastItem.snow != 0.0 || beginStructure.x( serialDesc, 9 ) ) {
							beginStructure.w(serialDesc, 9, dailyForecastItem.snow);
						}
						beginStructure.u(serialDesc, 10, dailyForecastItem.sunset);
						beginStructure.u(serialDesc, 11, dailyForecastItem.sunrise);
						beginStructure.b(serialDesc);
					} else {
						Intrinsics.f("serialDesc");
						throw null;
					}
				} else {
					Intrinsics.f("obj");
					throw null;
				}
			}
		}

		/**
		 * Example: seen = 3327 passes every required check, then rain and snow become 0.0 because
		 * bits 256 and 512 are clear; seen = 2047 fails at the last check with sunrise.
		 */
		public DailyForecastItem(int seen, long dt, @Nullable DailyTemperature temp, double pressure, double humidity, @Nullable List weather, double speed, double deg, double clouds, double rain, double snow, long sunset, long sunrise) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "dt" );
			}
			this.dt = dt;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "temp" );
			}
			this.temp = temp;
			if( ( seen & 4 ) == 0 ) {
				throw new MissingFieldException( "pressure" );
			}
			this.pressure = pressure;
			if( ( seen & 8 ) == 0 ) {
				throw new MissingFieldException( "humidity" );
			}
			this.humidity = humidity;
			if( ( seen & 16 ) == 0 ) {
				throw new MissingFieldException( "weather" );
			}
			this.weather = weather;
			if( ( seen & 32 ) == 0 ) {
				throw new MissingFieldException( "speed" );
			}
			this.speed = speed;
			if( ( seen & 64 ) == 0 ) {
				throw new MissingFieldException( "deg" );
			}
			this.deg = deg;
			if( ( seen & 128 ) == 0 ) {
				throw new MissingFieldException( "clouds" );
			}
			this.clouds = clouds;
			if( ( seen & 256 ) != 0 ) {
				this.rain = rain;
			} else {
				this.rain = 0.0;
			}
			if( ( seen & 512 ) != 0 ) {
				this.snow = snow;
			} else {
				this.snow = 0.0;
			}
			if( ( seen & 1024 ) == 0 ) {
				throw new MissingFieldException( "sunset" );
			}
			this.sunset = sunset;
			if( ( seen & 2048 ) == 0 ) {
				throw new MissingFieldException( "sunrise" );
			}
			this.sunrise = sunrise;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof DailyForecastItem ) {
					DailyForecastItem dailyForecastItem = (DailyForecastItem) obj;
					// The seven doubles use Double.compare and the three longs use ==, so NaN
					// readings compare equal to themselves while temp and weather are compared as
					// objects.
					if( this.dt == dailyForecastItem.dt && Intrinsics.a( this.temp, dailyForecastItem.temp ) && Double.compare( this.pressure, dailyForecastItem.pressure ) == 0 && Double.compare( this.humidity, dailyForecastItem.humidity ) == 0 && Intrinsics.a( this.weather, dailyForecastItem.weather ) && Double.compare( this.speed, dailyForecastItem.speed ) == 0 && Double.compare( this.deg, dailyForecastItem.deg ) == 0 && Double.compare( this.clouds, dailyForecastItem.clouds ) == 0 && Double.compare( this.rain, dailyForecastItem.rain ) == 0 && Double.compare( this.snow, dailyForecastItem.snow ) == 0 && this.sunset == dailyForecastItem.sunset && this.sunrise == dailyForecastItem.sunrise ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		/**
		 * Fold order follows the registered order, not the field declarations; reordering the
		 * steps would change hash values but not equality.
		 */
		@Override
		public int hashCode() {
			long dt = this.dt;
			DailyTemperature temp = this.temp;
			int result = ( (int) ( dt ^ ( dt >>> 32 ) ) * 31 + ( temp != null ? temp.hashCode() : 0 ) ) * 31;
			long pressureBits = Double.doubleToLongBits( this.pressure );
			long humidityBits = Double.doubleToLongBits( this.humidity );
			List<Weather> weather = this.weather;
			result = ( ( ( result + (int) ( pressureBits ^ ( pressureBits >>> 32 ) ) ) * 31
				+ (int) ( humidityBits ^ ( humidityBits >>> 32 ) ) ) * 31 + ( weather != null ? weather.hashCode() : 0 ) ) * 31;
			long speedBits = Double.doubleToLongBits( this.speed );
			long degBits = Double.doubleToLongBits( this.deg );
			long cloudsBits = Double.doubleToLongBits( this.clouds );
			long rainBits = Double.doubleToLongBits( this.rain );
			long snowBits = Double.doubleToLongBits( this.snow );
			long sunset = this.sunset;
			long sunrise = this.sunrise;
			return ( ( ( ( ( ( result + (int) ( speedBits ^ ( speedBits >>> 32 ) ) ) * 31
				+ (int) ( degBits ^ ( degBits >>> 32 ) ) ) * 31
				+ (int) ( cloudsBits ^ ( cloudsBits >>> 32 ) ) ) * 31
				+ (int) ( rainBits ^ ( rainBits >>> 32 ) ) ) * 31
				+ (int) ( snowBits ^ ( snowBits >>> 32 ) ) ) * 31 + (int) ( sunset ^ ( sunset >>> 32 ) ) ) * 31
				+ (int) ( sunrise ^ ( sunrise >>> 32 ) );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "DailyForecastItem(dt=" );
			s.append( this.dt );
			s.append( ", temp=" );
			s.append( this.temp );
			s.append( ", pressure=" );
			s.append( this.pressure );
			s.append( ", humidity=" );
			s.append( this.humidity );
			s.append( ", weather=" );
			s.append( this.weather );
			s.append( ", speed=" );
			s.append( this.speed );
			s.append( ", deg=" );
			s.append( this.deg );
			s.append( ", clouds=" );
			s.append( this.clouds );
			s.append( ", rain=" );
			s.append( this.rain );
			s.append( ", snow=" );
			s.append( this.snow );
			s.append( ", sunset=" );
			s.append( this.sunset );
			s.append( ", sunrise=" );
			s.append( this.sunrise );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Day and night readings of one forecast day, both required doubles.
	 */
	public static final class DailyTemperature {
		public final double day;
		public final double night;

		public static final class $serializer implements GeneratedSerializer<DailyTemperature> {
			@NotNull
			@Override
			public DailyTemperature patch( @NotNull Decoder decoder, @NotNull DailyTemperature old ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				} else if( old != null ) {
					KSerializer.DefaultImpls.patch( this, decoder, old );
					throw null;
				} else {
					Intrinsics.f( "old" );
					throw null;
				}
			}

			public static final $serializer INSTANCE = new $serializer();
			public static final SerialDescriptor $$serialDesc;

			static {
				o0 descriptor = new o0( "ua.com.zenrilor.torritor.OpenWeatherConnector.DailyTemperature", INSTANCE );
				descriptor.f( "day", false );
				descriptor.f( "night", false );
				$$serialDesc = descriptor;
			}

			@NotNull
			@Override
			public KSerializer<?>[] childSerializers() {
				return new KSerializer[]{ DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE };
			}

			/**
			 * Mask 3 means both readings arrived; seen = 1 makes the constructor report night.
			 */
			@NotNull
			@Override
			public DailyTemperature deserialize( @NotNull Decoder decoder ) {
				if( decoder == null ) {
					Intrinsics.f( "decoder" );
					throw null;
				}
				SerialDescriptor serialDesc = $$serialDesc;
				CompositeDecoder beginStructure = new CompositeDecoder( decoder.beginStructure( serialDesc ) );
				double day = 0.0;
				double night = 0.0;
				boolean readAll = false;
				int seen = 0;
				while( true ) {
					int index = beginStructure.h( serialDesc );
					switch( index ) {
						case -2:
							readAll = true;
						case 0:
							day = beginStructure.x( serialDesc, 0 );
							seen |= 1;
							if( !readAll ) {
								continue;
							}
						case 1:
							night = beginStructure.x( serialDesc, 1 );
							seen |= 2;
							if( !readAll ) {
								continue;
							}
						case -1:
							beginStructure.b( serialDesc );
							return new DailyTemperature( seen, day, night );
						default:
							throw new UnknownFieldException( index );
					}
				}
			}

			@NotNull
			@Override
			public SerialDescriptor getDescriptor() {
				return $$serialDesc;
			}

			@Override
			public void serialize( @NotNull Encoder encoder, @NotNull DailyTemperature dailyTemperature ) {
				if( encoder == null ) {
					Intrinsics.f( "encoder" );
					throw null;
				} else if( dailyTemperature != null ) {
					SerialDescriptor serialDesc = $$serialDesc;
					CompositeEncoder beginStructure = new CompositeEncoder( encoder.beginStructure( serialDesc ) );
					if( beginStructure == null ) {
						Intrinsics.f( "output" );
						throw null;
					} else if( serialDesc != null ) {
						// Both readings are written with no default check.
						beginStructure.w( serialDesc, 0, dailyTemperature.day );
						beginStructure.w( serialDesc, 1, dailyTemperature.night );
						beginStructure.b( serialDesc );
					} else {
						Intrinsics.f( "serialDesc" );
						throw null;
					}
				} else {
					Intrinsics.f( "obj" );
					throw null;
				}
			}
		}

		public DailyTemperature( int seen, double day, double night ) {
			if( ( seen & 1 ) == 0 ) {
				throw new MissingFieldException( "day" );
			}
			this.day = day;
			if( ( seen & 2 ) == 0 ) {
				throw new MissingFieldException( "night" );
			}
			this.night = night;
		}

		@Override
		public boolean equals( @Nullable Object obj ) {
			if( this != obj ) {
				if( obj instanceof DailyTemperature ) {
					DailyTemperature dailyTemperature = (DailyTemperature) obj;
					if( Double.compare( this.day, dailyTemperature.day ) == 0 && Double.compare( this.night, dailyTemperature.night ) == 0 ) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			long dayBits = Double.doubleToLongBits( this.day );
			long nightBits = Double.doubleToLongBits( this.night );
			// night plus day * 31, the same result as the day-first form.
			return (int) ( nightBits ^ ( nightBits >>> 32 ) ) + ( (int) ( dayBits ^ ( dayBits >>> 32 ) ) * 31 );
		}

		@NotNull
		@Override
		public String toString() {
			StringBuilder s = new StringBuilder( "DailyTemperature(day=" );
			s.append( this.day );
			s.append( ", night=" );
			s.append( this.night );
			s.append( ")" );
			return s.toString();
		}
	}

	/**
	 * Builds ready-to-use OpenWeatherConnector proxies; it keeps no fields beyond its own
	 * singleton, so each createConnector call assembles a fresh client stack.
	 */
	public static final class ConnectorFactory {
		public static final ConnectorFactory FACTORY = new ConnectorFactory();

		/**
		 * Each call builds a new OkHttpClient and Retrofit instance, so keeping the returned
		 * connector avoids repeating this setup for every request.
		 */
		@NotNull
		public final OpenWeatherConnector createConnector() {
			MediaType contentType = MediaType.get( "application/json" );
			OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
			// BODY level makes the interceptor log request and response lines, headers and bodies,
			// so full forecast payloads appear in the log.
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			logging.setLevel( HttpLoggingInterceptor.Level.BODY );
			clientBuilder.addInterceptor( logging );
			// Connect and read limits are 20 seconds each; the write timeout is not set here and
			// keeps OkHttp's default.
			clientBuilder.connectTimeout( 20L, TimeUnit.SECONDS );
			clientBuilder.readTimeout( 20L, TimeUnit.SECONDS );
			Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
			// The torritor.server system property overrides the default host and is concatenated
			// as is, so a value ending in a slash yields a doubled one. Retrofit requires the base
			// URL to end in a slash, which the appended path supplies, and the relative paths in
			// the method annotations resolve under it.
			retrofitBuilder.baseUrl( System.getProperty( "torritor.server", "https://pro.openweathermap.org" ) + "/data/2.5/" );
			retrofitBuilder.client( new OkHttpClient( clientBuilder ) );
			// The Json instance is given an EmptyModule, so no contextual or polymorphic
			// serializers are registered; the response types need none because each carries its
			// own $serializer.
			Json json = new Json( new JsonConfiguration( true, true, true, true, false, false, false, "    ", false, "type", kotlinx.serialization.UpdateMode.OVERWRITE ), kotlinx.serialization.modules.EmptyModule.INSTANCE );
			Intrinsics.b( contentType, "contentType" );
			// The converter decodes response bodies with the Json above through the serializer of
			// each method's declared result type and labels request bodies with the
			// application/json media type; the three calls here send only query parameters.
			Converter.Factory converterFactory = KotlinSerializationConverterFactory.create( json, contentType );
			List<Converter.Factory> converterFactories = retrofitBuilder.converterFactories();
			// requireNonNull fails with the message factory == null before the list is touched.
			java.util.Objects.requireNonNull( converterFactory, "factory == null" );
			converterFactories.add( converterFactory );
			// Retrofit's create returns a dynamic proxy for the interface; this builder does not
			// enable eager validation, so a method's annotations are parsed on its first call.
			Object connector = retrofitBuilder.build().create( OpenWeatherConnector.class );
			Intrinsics.b( connector, "Retrofit.Builder()\n     \u2026erConnector::class.java )" );
			return (OpenWeatherConnector) connector;
		}
	}

	/**
	 * Static alias of the same singleton, so OpenWeatherConnector.Companion.createConnector() and
	 * ConnectorFactory.FACTORY.createConnector() reach one object.
	 */
	public static final ConnectorFactory Companion = ConnectorFactory.FACTORY;
}
