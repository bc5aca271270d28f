package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum ResponseStatus {
    OK(),
    KO();
    /**
     * Converts between the status text and the enum by exact constant name.
     */
    public static class ResponseStatusConverter extends StringBasedTypeConverter<ResponseStatus> {
        @Override
        public ResponseStatus getFromString(String string) {
            // Text other than "OK" or "KO", including a different case, makes valueOf throw.
            return ResponseStatus.valueOf(string);
        }

        @Override
        public String convertToString(ResponseStatus object) {
            return object.toString();
        }
    }
}
