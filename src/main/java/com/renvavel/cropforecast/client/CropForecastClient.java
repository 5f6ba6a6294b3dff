package com.renvavel.cropforecast.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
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
    }
}
