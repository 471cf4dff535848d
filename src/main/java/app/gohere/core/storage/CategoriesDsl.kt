/*
 * Wraps a CategoriesProto builder: _create makes the wrapper around a builder and _build returns
 * the finished message; no fields are exposed for setting.
 */
package app.gohere.core.storage

class CategoriesDsl private constructor(private val builder: CategoriesProto.CategoriesBuilder) {
    companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CategoriesProto.CategoriesBuilder): CategoriesDsl = CategoriesDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): CategoriesProto = builder.build()
}
