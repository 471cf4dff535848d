package app.gohere.core.model;

import app.gohere.core.storage.GeoDataRepository;

/**
 * Contract that returns a GeoDataRepository from getSettingsStorage.
 */
public interface SettingsStorageProvider {
    GeoDataRepository getSettingsStorage();
}
