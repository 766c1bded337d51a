/*
 * Immutable red, green and blue triple. AutoValue generates the AutoValue_RgbValue subclass with
 * its fields, equals, hashCode and toString.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import com.google.auto.value.AutoValue;

/**
 * RGB值
 */
@AutoValue
public abstract class RgbValue {
    public abstract int red();

    public abstract int green();

    public abstract int blue();

    public static AutoValue_RgbValue create(int red, int green, int blue) {
        return new AutoValue_RgbValue(red, green, blue);
    }
}
