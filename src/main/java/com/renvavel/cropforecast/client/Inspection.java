package com.renvavel.cropforecast.client;

import com.renvavel.cropforecast.core.lens.LensAnalysis;

import net.minecraft.network.chat.Component;

/**
 * Résultat de la lecture de la cible. Sum type : impossible de confondre "plante analysée" et
 * "plante reconnue mais hors périmètre".
 */
public sealed interface Inspection permits Inspection.Supported, Inspection.Unsupported {

    /** Crop reconnu : nom + analyse. */
    record Supported(Component name, LensAnalysis analysis) implements Inspection {
    }

    /** Plante existante mais hors périmètre : signalée, pas analysée. */
    record Unsupported(Component name) implements Inspection {
    }
}
