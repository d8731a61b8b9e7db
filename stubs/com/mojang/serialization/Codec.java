// Stand-in for DataFixerUpper.
package com.mojang.serialization;

public interface Codec<A> {
    /**
     * These are empty here, unlike DataFixerUpper's INT and BOOL, which encode values.
     */
    Codec<Integer> INT = new Codec<>() {
    };
    Codec<Boolean> BOOL = new Codec<>() {
    };
}
