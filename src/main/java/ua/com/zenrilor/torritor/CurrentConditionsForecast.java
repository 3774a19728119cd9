/*
 * Holds the current-conditions variant of Forecast, adding temp24Diff, and provides a
 * kotlinx.serialization serializer for it. Reading goes through deserialize, which gathers up to
 * 24 element values plus a bitmask of the indices seen, then passes both to the mask-taking
 * constructor. Writing hands the inherited elements to Forecast.write and adds element 23 itself.
 * Element index, serializer slot, descriptor name and mask bit must stay aligned across
 * childSerializers, deserialize, serialize and the static descriptor block, or values land in the
 * wrong fields.
 */
package ua.com.zenrilor.torritor;

import j.b.b;
import j.b.c;
import j.b.t.o0;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentConditionsForecast extends Forecast
{
	/**
	 * Element index 23 of the serial form. It is 0.0 whenever decoded input lacks it, and a 0.0
	 * value is written only when the output's check for index 23 returns true.
	 */
	public double temp24Diff;

	/**
	 * Leaves temp24Diff at 0.0 and the inherited fields to Forecast's no-argument constructor.
	 */
	public CurrentConditionsForecast () {

	}

	/**
	 * seen1 has bit k set when element k was decoded. Bit 23 (8388608 = 1 << 23) covers
	 * temp24Diff, and the same mask goes to the base constructor with the other values.
	 */
	public CurrentConditionsForecast(int seen1, long date, double temperatureValue, double realTemperatureValue, @Nullable String weatherText, int weatherIcon, @Nullable String weatherImage, double windValue, double windGustsValue, double windDirection, @Nullable String windDirectionName, int uvIndex, @Nullable String uvIndexText, double precipitationValue, double relativeHumidityValue, double pressureValue, double visibilityValue, double devPointValue, double ceilingValue, double cloudCoverValue, double rainValue, double snowValue, double iceValue, double ozoneValue, double temp24Diff) {
		super(seen1, date, temperatureValue, realTemperatureValue, weatherText, weatherIcon, weatherImage, windValue, windGustsValue, windDirection, windDirectionName, uvIndex, uvIndexText, precipitationValue, relativeHumidityValue, pressureValue, visibilityValue, devPointValue, ceilingValue, cloudCoverValue, rainValue, snowValue, iceValue, ozoneValue);
		// Example: a mask of 8388609 (bits 0 and 23) keeps the passed temp24Diff, while a mask of
		// 1 discards it and stores 0.0.
		if ((8388608 & seen1) != 0) {
			this.temp24Diff = temp24Diff;
		} else {
			this.temp24Diff = 0.0d;
		}
	}

	/**
	 * A single shared instance holds the descriptor built once in the static block. Both
	 * deserialize and serialize use that same descriptor.
	 */
	public static final class $serializer implements GeneratedSerializer<CurrentConditionsForecast> {
		public static final $serializer INSTANCE;
		public static final SerialDescriptor $$serialDesc;

		@Override
		@NotNull
		public KSerializer<?>[] childSerializers() {
			// Slot k gives the type of element k and must match the read in case k and the
			// constructor parameter order: long for date (0), ints at 4 and 10, strings at 3, 5, 9
			// and 11, and doubles everywhere else up to 23.
			return new KSerializer[] {LongSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
		}

		@Override
		@NotNull
		public CurrentConditionsForecast deserialize(@NotNull Decoder decoder) {
			// Collects one bit per element read, bit k = 1 << k. It is passed to the constructor
			// so that unread elements are told apart from values that were read as zero.
			int bitMask0 = 0;
			// A null decoder fails in the Kotlin intrinsic check with an exception naming the
			// parameter. The throw after it is not normally reached.
			if (decoder == null) {
				Intrinsics.checkNotNullParameter(decoder, "decoder");
				throw null;
			}
			SerialDescriptor serialDesc = $$serialDesc;
			b c = new b(decoder.beginStructure(serialDesc));
			double temperatureValue = 0.0;
			double realTemperatureValue = 0.0;
			double windValue = 0.0;
			double windGustsValue = 0.0;
			double windDirectionRange = 0.0;
			double precipitationValue = 0.0;
			double relativeHumidityValue = 0.0;
			double pressureValue = 0.0;
			double visibilityValue = 0.0;
			double devPointValue = 0.0;
			double ceilingValue = 0.0;
			double cloudCoverValue = 0.0;
			double rainValue = 0.0;
			double snowValue = 0.0;
			double iceValue = 0.0;
			double ozoneValue = 0.0;
			double temp24Diff = 0.0d;
			int weatherIcon = 0;
			// Cleared when the decoder asks for all elements in order (index -2)
			boolean readByIndex = true;
			long date = 0;
			int uvIndex = 0;
			String weatherText = null;
			String weatherImage = null;
			String windDirectionName = null;
			String uvIndexText = null;
			while (true) {
				// Each pass takes the next index. Values 0 to 23 read one element, -1 finishes and
				// builds the object, -2 switches to sequential reading, and any other value
				// throws.
				int index = c.h(serialDesc);
				switch (index) {
					// With no break, -2 drops into case 0. Because readByIndex is now false, every
					// later case also falls through, so indices 0 to 23 are read in order in a
					// single pass, ending at case -1.
					case -2:
						readByIndex = false;
					case 0:
						date = c.u(serialDesc, 0);
						bitMask0 |= 1;
						// In indexed mode each case reads one element and breaks back to the loop.
						// Elements may therefore arrive in any order, or not at all, with their
						// variables keeping the defaults set above.
						if (readByIndex) {
							break;
						}
					case 1:
						temperatureValue = c.x(serialDesc, 1);
						bitMask0 |= 2;
						if (readByIndex) {
							break;
						}
					case 2:
						realTemperatureValue = c.x(serialDesc, 2);
						bitMask0 |= 4;
						if (readByIndex) {
							break;
						}
					case 3:
						weatherText = c.q(serialDesc, 3);
						bitMask0 |= 8;
						if (readByIndex) {
							break;
						}
					case 4:
						weatherIcon = c.t(serialDesc, 4);
						bitMask0 |= 16;
						if (readByIndex) {
							break;
						}
					case 5:
						weatherImage = c.q(serialDesc, 5);
						bitMask0 |= 32;
						if (readByIndex) {
							break;
						}
					case 6:
						windValue = c.x(serialDesc, 6);
						bitMask0 |= 64;
						if (readByIndex) {
							break;
						}
					case 7:
						windGustsValue = c.x(serialDesc, 7);
						bitMask0 |= 128;
						if (readByIndex) {
							break;
						}
					case 8:
						windDirectionRange = c.x(serialDesc, 8);
						bitMask0 |= 256;
						if (readByIndex) {
							break;
						}
					case 9:
						windDirectionName = c.q(serialDesc, 9);
						bitMask0 |= 512;
						if (readByIndex) {
							break;
						}
					case 10:
						uvIndex = c.t(serialDesc, 10);
						bitMask0 |= 1024;
						if (readByIndex) {
							break;
						}
					case 11:
						uvIndexText = c.q(serialDesc, 11);
						bitMask0 |= 2048;
						if (readByIndex) {
							break;
						}
					case 12:
						precipitationValue = c.x(serialDesc, 12);
						bitMask0 |= 4096;
						if (readByIndex) {
							break;
						}
					case 13:
						relativeHumidityValue = c.x(serialDesc, 13);
						bitMask0 |= 8192;
						if (readByIndex) {
							break;
						}
					case 14:
						pressureValue = c.x(serialDesc, 14);
						bitMask0 |= 16384;
						if (readByIndex) {
							break;
						}
					case 15:
						visibilityValue = c.x(serialDesc, 15);
						bitMask0 |= 32768;
						if (readByIndex) {
							break;
						}
					case 16:
						devPointValue = c.x(serialDesc, 16);
						bitMask0 |= 65536;
						if (readByIndex) {
							break;
						}
					case 17:
						ceilingValue = c.x(serialDesc, 17);
						bitMask0 |= 131072;
						if (readByIndex) {
							break;
						}
					case 18:
						cloudCoverValue = c.x(serialDesc, 18);
						bitMask0 |= 262144;
						if (readByIndex) {
							break;
						}
					case 19:
						rainValue = c.x(serialDesc, 19);
						bitMask0 |= 524288;
						if (readByIndex) {
							break;
						}
					case 20:
						snowValue = c.x(serialDesc, 20);
						bitMask0 |= 1048576;
						if (readByIndex) {
							break;
						}
					case 21:
						iceValue = c.x(serialDesc, 21);
						bitMask0 |= 2097152;
						if (readByIndex) {
							break;
						}
					case 22:
						ozoneValue = c.x(serialDesc, 22);
						bitMask0 |= 4194304;
						if (readByIndex) {
							break;
						}
					case 23:
						temp24Diff = c.x(serialDesc, 23);
						// Setting bit 23 is what makes the constructor keep this value instead of
						// replacing it with 0.0.
						bitMask0 |= 8388608;
						if (readByIndex) {
							break;
						}
					case -1:
						// The structure is closed before the object is built. This happens both in
						// indexed mode and at the end of the sequential pass that falls through
						// from case 23.
						c.b(serialDesc);
						return new CurrentConditionsForecast(bitMask0, date, temperatureValue, realTemperatureValue, weatherText, weatherIcon, weatherImage, windValue, windGustsValue, windDirectionRange, windDirectionName, uvIndex, uvIndexText, precipitationValue, relativeHumidityValue, pressureValue, visibilityValue, devPointValue, ceilingValue, cloudCoverValue, rainValue, snowValue, iceValue, ozoneValue, temp24Diff);
					default:
						// An index outside -2 to 23 aborts decoding, carrying the offending index.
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
		public CurrentConditionsForecast patch(@NotNull Decoder decoder, @NotNull CurrentConditionsForecast old) {
			if (decoder == null) {
				Intrinsics.checkNotNullParameter(decoder, "decoder");
				throw null;
			} else if (old != null) {
				KSerializer.DefaultImpls.patch(this, decoder, old);
				throw null;
			} else {
				Intrinsics.checkNotNullParameter(old, "old");
				throw null;
			}
		}

		/**
		 * Writes the inherited elements through Forecast.write, then decides on element 23 on its
		 * own. A null encoder or obj fails the intrinsic check before anything is written.
		 */
		@Override
		public void serialize(@NotNull Encoder encoder, @NotNull CurrentConditionsForecast obj) {
			if (encoder == null) {
				Intrinsics.checkNotNullParameter(encoder, "encoder");
				throw null;
			} else if (obj != null) {
				SerialDescriptor serialDesc = $$serialDesc;
				c output = new c(encoder.beginStructure(serialDesc));
				if (output != null) {
					Forecast.write(obj, output, serialDesc);
					boolean shouldEncodeElementDefault = false;
					// A nonzero temp24Diff is always written. For example, 0.0 is skipped unless
					// the output's check for index 23 returns true, and -1.5 is written
					// regardless.
					if (obj.temp24Diff != 0.0d) {
						shouldEncodeElementDefault = true;
					}
					if (shouldEncodeElementDefault || output.x(serialDesc, 23)) {
						output.w(serialDesc, 23, obj.temp24Diff);
					}
					// Closes the structure only after element 23 has been handled, so its value
					// stays inside the same object.
					output.b(serialDesc);
					return;
				}
				Intrinsics.checkNotNullParameter(output, "output");
				throw null;
			} else {
				Intrinsics.checkNotNullParameter(obj, "obj");
				throw null;
			}
		}

		static {
			// INSTANCE is created first because the descriptor constructor takes it.
			INSTANCE = new $serializer();
			o0 descriptor = new o0("ua.com.zenrilor.torritor.CurrentConditionsForecast", INSTANCE);
			// The 24 names line up by position with childSerializers and the deserialize cases:
			// "date" is index 0, "temp24Diff" is index 23. These strings, underscores and spelling
			// included, are the keys in the serial form, so editing one stops previously encoded
			// data from matching that field.
			descriptor.f("date", true);
			descriptor.f("_temperatureValue", true);
			descriptor.f("_realTemperatureValue", true);
			descriptor.f("weatherText", true);
			descriptor.f("weatherIcon", true);
			descriptor.f("weatherImage", true);
			descriptor.f("_windValue", true);
			descriptor.f("_wingGustsValue", true);
			descriptor.f("windDirection", true);
			descriptor.f("windDirectionName", true);
			descriptor.f("uvIndex", true);
			descriptor.f("uvIndexText", true);
			descriptor.f("_precipitationValue", true);
			descriptor.f("relativeHumidityValue", true);
			descriptor.f("_presureValue", true);
			descriptor.f("_visibilityValue", true);
			descriptor.f("_devPointValue", true);
			descriptor.f("_ceilingValue", true);
			descriptor.f("cloudCoverValue", true);
			descriptor.f("_rainValue", true);
			descriptor.f("_snowValue", true);
			descriptor.f("_iceValue", true);
			descriptor.f("ozoneValue", true);
			descriptor.f("temp24Diff", true);
			$$serialDesc = descriptor;
		}
	}
}
