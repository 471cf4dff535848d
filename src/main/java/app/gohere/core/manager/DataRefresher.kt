/*
 * Suspending refresh that reports failure through Result; DataModules binds it to CoreConfig's
 * integrityManager.
 */
package app.gohere.core.manager

/**
 * Suspending refresh; the result holds the refreshed value (an integrity token).
 */
interface DataRefresher {
    suspend fun refresh(): Result<String>
}
