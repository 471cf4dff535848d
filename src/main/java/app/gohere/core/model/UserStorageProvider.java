package app.gohere.core.model;

import app.gohere.core.storage.ConfigRepository;

/**
 * Contract that returns a ConfigRepository from getUserStorage.
 */
public interface UserStorageProvider {
    ConfigRepository getUserStorage();
}
