package com.renvavel.cropforecast.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/** Entrée client : charge la config, restaure l'état et enregistre le HUD. */
public class CropForecastClient implements ClientModInitializer {
    public static final String MOD_ID = "cropforecast";
    public static final Identifier HUD_ID = Identifier.fromNamespaceAndPath(MOD_ID, "crop_lens");

    @Override
    public void onInitializeClient() {
        // The state reads the config it restores from, so the config must be loaded first.
        CropForecastConfig.load();
        CropForecastState.restoreFromConfig();
        HudElementRegistry.addLast(HUD_ID, new CropForecastHud());

        // The key is bound once at start, so a changed toggleKey takes effect at the next launch.
        KeyMapping toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.cropforecast.toggle",
                InputConstants.Type.KEYSYM, CropForecastConfig.get().toggleKey,
                KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "main"))));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleKey.consumeClick()) {
                CropForecastState.toggle();
            }
        });
    }
}
