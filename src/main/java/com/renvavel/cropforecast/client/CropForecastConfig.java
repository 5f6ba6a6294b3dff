package com.renvavel.cropforecast.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;
import com.renvavel.cropforecast.core.vanilla.RandomTickModel;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/**
 * Un fichier JSON modifiable à la main.
 * Chemin : {@code config/cropforecast.json}. Un fichier illisible ne crashe pas le jeu (copie de secours,
 * avertissement + défaut).
 */
public final class CropForecastConfig {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String FILE_NAME = "cropforecast.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as defaults so get() never returns null, even before load() runs or when it fails.
     */
    private static CropForecastConfig instance = new CropForecastConfig();

    /** Détails de performance dans la carte (vitesse, essais, tickspeed). Indépendant de l'état actif. */
    public boolean showDetails = false;

    /** Code GLFW de la touche de bascule (défaut 75 = K). Modifiable à la main. */
    public int toggleKey = 75;

    /** Si vrai, l'état actif/inactif est mémorisé entre les sessions. Faux : toujours inactif au lancement. */
    public boolean rememberEnabled = false;

    /** Dernier état actif, restauré au lancement si {@link #rememberEnabled} est vrai. */
    public boolean enabledLastSession = false;

    /**
     * Tickspeed utilisé pour convertir les tentatives/tick en secondes. Une valeur négative revient à 3.
     * Modifiable.
     */
    public int assumedRandomTickSpeed = RandomTickModel.DEFAULT_RANDOM_TICK_SPEED;

    public static CropForecastConfig get() {
        return instance;
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Keys missing from the file keep their declared defaults, because Gson builds the
                // object through the no-arg constructor.
                CropForecastConfig loaded = GSON.fromJson(reader, CropForecastConfig.class);
                // An empty file parses to null, and the current instance is kept.
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (Exception e) {
                // Copy the file aside first, because the save at the end of load() overwrites it
                // with defaults.
                backup(path);
                LOGGER.warn("[Crop Forecast] config illisible, valeurs par defaut", e);
                instance = new CropForecastConfig();
            }
        }
        save(path); // crée le fichier au premier lancement, ou réécrit un fichier incomplet
    }

    private static void backup(Path path) {
        try {
            // Only one backup is kept, so a later broken file replaces the earlier copy.
            Files.copy(path, path.resolveSibling(FILE_NAME + ".broken"),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            LOGGER.warn("[Crop Forecast] sauvegarde de la config cassee impossible", e);
        }
    }

    /** Persiste l'état courant (utilisé pour mémoriser activé/désactivé entre les sessions). */
    public static void save() {
        save(FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME));
    }

    private static void save(Path path) {
        // Write failures are logged and never thrown, so a read-only config directory cannot stop
        // the game.
        try {
            Path parent = path.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            LOGGER.warn("[Crop Forecast] impossible d'ecrire la config", e);
        }
    }
}
