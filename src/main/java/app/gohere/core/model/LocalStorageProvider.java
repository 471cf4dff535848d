package app.gohere.core.model;

import app.gohere.core.storage.CategoriesRepository;

/**
 * Contract that returns a CategoriesRepository from getLocalStorage.
 */
public interface LocalStorageProvider {
    CategoriesRepository getLocalStorage();
}
