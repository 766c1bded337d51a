/*
 * Stores a row's values in an insertion-ordered map that the builder fills and the constructor
 * copies, so later builder calls do not change rows already built. getItemType reads the ITEM_TYPE
 * entry and falls back to 0 when it is absent. getField casts whatever is stored to the caller's
 * type. Parceling writes the whole map and rebuilds it with this class's loader, so every value
 * must be a type that Parcel.writeMap accepts.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * One list row: a key→value map (keys are the *Fields/*Keys constants) whose ITEM_TYPE value is the
 * adapter's view type. Parcelable so rows can be passed in fragment arguments.
 */
public class MultipleItemEntity implements MultiItemEntity, Parcelable {

    private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

    /**
     * Copies the entries rather than keeping the caller's map, so a builder that is reused cannot
     * change this row afterwards.
     */
    MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        this.fields.putAll(fields);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getItemType() {
        final Object type = fields.get(MultipleFields.ITEM_TYPE);
        // An ITEM_TYPE value stored as anything other than an Integer makes this unboxing cast
        // throw ClassCastException.
        return type == null ? 0 : (Integer) type;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        // The cast is unchecked, so a wrong T only fails as a ClassCastException at the caller's
        // assignment. A missing key returns null.
        return (T) fields.get(key);
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(fields);
    }

    public static final Creator<MultipleItemEntity> CREATOR = new Creator<MultipleItemEntity>() {
        @Override
        public MultipleItemEntity createFromParcel(Parcel source) {
            final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();
            // readMap adds the entries in the order they were written, so the rebuilt row keeps
            // the original key order.
            source.readMap(fields, MultipleItemEntity.class.getClassLoader());
            return new MultipleItemEntity(fields);
        }

        @Override
        public MultipleItemEntity[] newArray(int size) {
            return new MultipleItemEntity[size];
        }
    };

    public static final class Builder {
        private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

        public final Builder setItemType(int itemType) {
            fields.put(MultipleFields.ITEM_TYPE, itemType);
            return this;
        }

        public final Builder setField(Object key, Object value) {
            fields.put(key, value);
            return this;
        }

        public final MultipleItemEntity build() {
            // Each build copies the builder's current fields, so one builder can produce several
            // rows, each carrying every field set so far.
            return new MultipleItemEntity(fields);
        }
    }
}
