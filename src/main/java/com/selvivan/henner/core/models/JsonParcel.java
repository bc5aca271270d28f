/*
 * Lets a LoganSquare model travel in an Android Parcel as one JSON string. write serializes the
 * model with LoganSquare, and the Creator built by creator parses that string back into a new
 * instance of the given class. The two must stay paired, because the reader consumes exactly one
 * string.
 */
package com.selvivan.henner.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Parcels a LoganSquare model as its JSON: written and read back through the model's own mapper.
 */
public final class JsonParcel {

    private JsonParcel() {
    }

    public static void write(final Parcel dest, final Object model) {
        try {
            dest.writeString(LoganSquare.serialize(model));
        } catch (final IOException e) {
            // LoganSquare reports failures as a checked IOException, which writeToParcel cannot
            // throw, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(final Parcel source) {
                try {
                    return LoganSquare.parse(source.readString(), type);
                } catch (final IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(final int size) {
                // A generic T[] cannot be created directly, so reflection builds an array of the
                // runtime class.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
