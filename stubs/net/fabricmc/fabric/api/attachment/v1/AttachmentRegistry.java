// Stand-in for Fabric API: nothing is saved and a player outlives death here, so flags do nothing.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> initializer) {
        initializer.accept(new Builder<>());
        return new AttachmentType<>();
    }

    public static final class Builder<A> {
        public Builder<A> persistent(Codec<A> codec) {
            return this;
        }

        public Builder<A> copyOnDeath() {
            return this;
        }
    }
}
