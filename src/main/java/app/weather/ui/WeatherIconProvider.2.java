package app.weather.ui;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.weather.util.StringOutlines;

public interface WeatherIconProvider {
    @NotNull
    Data getIconData(boolean isReverse);

    /**
     * Value type whose equality covers icon, image and reverse flag together.
     */
    final class Data {
        /**
         * Mutable yet part of hashCode, so changing it after the object is used as a hash key
         * loses the entry.
         */
        public boolean isReverse;
        public final int weatherIcon;
        @NotNull
        public final String weatherImage;

        public Data(int weatherIcon, @NotNull String weatherImage, boolean isReverse) {
            this.weatherIcon = weatherIcon;
            this.weatherImage = weatherImage;
            this.isReverse = isReverse;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof Data) {
                    Data data = (Data) obj;
                    if (this.weatherIcon == data.weatherIcon && Intrinsics.areEqual(this.weatherImage, data.weatherImage) && this.isReverse == data.isReverse) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.weatherIcon * 31;
            String str = this.weatherImage;
            // With icon 2, image hash h and isReverse true, the result is (2*31 + h)*31 + 1.
            int hashCode2 = (i + (str != null ? str.hashCode() : 0)) * 31;
            boolean z = this.isReverse;
            int hashCode = z ? 1 : 0;
            return hashCode2 + hashCode;
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder s = StringOutlines.builder("Data(weatherIcon=");
            s.append(this.weatherIcon);
            s.append(", weatherImage=");
            s.append(this.weatherImage);
            s.append(", isReverse=");
            s.append(this.isReverse);
            s.append(")");
            return s.toString();
        }
    }
}
