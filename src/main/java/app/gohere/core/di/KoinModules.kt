package app.gohere.core.di

// TEMPORARY (removed before the start lands): lets CoreConfig compile while the Koin modules are brought into the
// build; KoinModules.java is the real list.
object KoinModules {
    val modules = listOf(NetworkModules.module)
}
