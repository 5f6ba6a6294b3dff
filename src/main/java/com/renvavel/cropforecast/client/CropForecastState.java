package com.renvavel.cropforecast.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Interrupteur actif/inactif.
 *
 * Défaut : inactif. Bascule avec retour chat. Optionnel : mémorise l'état entre les sessions
 * (écrit la config). État client pur.
 */
public final class CropForecastState {
    private static boolean enabled = false;

    private CropForecastState() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Applique l'état mémorisé au démarrage, si l'option est activée. */
    public static void restoreFromConfig() {
        CropForecastConfig cfg = CropForecastConfig.get();
        // Both flags must be true, so with rememberEnabled off every launch starts disabled,
        // whatever was stored.
        enabled = cfg.rememberEnabled && cfg.enabledLastSession;
    }

    public static void toggle() {
        enabled = !enabled;
        CropForecastConfig cfg = CropForecastConfig.get();
        // With remembering off, the stored state is left untouched and nothing is written to disk.
        if (cfg.rememberEnabled) {
            cfg.enabledLastSession = enabled;
            CropForecastConfig.save();
        }
        Minecraft.getInstance().showDebugChat(Component.translatable(
                enabled ? "cropforecast.toggle.on" : "cropforecast.toggle.off").withStyle(ChatFormatting.YELLOW));
    }
}
