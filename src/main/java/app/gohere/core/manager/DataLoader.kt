/*
 * One-shot suspending string source; DataModules binds it to CoreConfig's installReferrerManager.
 */
package app.gohere.core.manager

/**
 * Suspending load of a raw value, null when there is none.
 */
interface DataLoader {
    suspend fun load(): String?
}
