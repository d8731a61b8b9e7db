/*
 * A clientbound network message that carries one boolean: whether the player can currently be
 * revived. HardcoreRevive registers TYPE for play, and the client registers a receiver for it.
 */
package dradario.hardcoreaddition;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ReviveStatusPayload(boolean canRevive) implements CustomPacketPayload {
    public static final Type<ReviveStatusPayload> TYPE = new Type<>(HardcoreAdditionsByDradario.id("revive_status"));

    public static final StreamCodec<ByteBuf, ReviveStatusPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.BOOL, ReviveStatusPayload::canRevive, ReviveStatusPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
