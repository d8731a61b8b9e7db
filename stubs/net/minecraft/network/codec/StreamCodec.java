// Stand-in for Minecraft.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    void encode(B buf, V value);

    V decode(B buf);

    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
        return new StreamCodec<>() {
            public void encode(B buf, C value) {
                codec1.encode(buf, getter1.apply(value));
            }

            public C decode(B buf) {
                return factory.apply(codec1.decode(buf));
            }
        };
    }
}
