/*
 * Holds the Koin application in one global slot; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.gohere.core.di

import org.koin.core.KoinApplication

object KoinHolder {
    lateinit var application: KoinApplication
}
