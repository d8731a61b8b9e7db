package dradario.hardcoreaddition;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HardcoreAdditionsByDradario implements ModInitializer {
    public static final String MOD_ID = "hc-additions";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Calling init here also runs HardcoreRevive's static setup, which registers its game
        // rules and attachments.
        HardcoreRevive.init();
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("revive_status") gives
     * hc-additions:revive_status.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
