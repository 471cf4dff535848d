/*
 * Mutable view over a CategoryProto builder: each property reads and writes the matching builder
 * field, and _build turns the accumulated values into a CategoryProto.
 */
package app.gohere.core.storage

class CategoryDsl private constructor(private val builder: CategoryProto.CategoryProtoBuilder) {
    companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CategoryProto.CategoryProtoBuilder): CategoryDsl = CategoryDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): CategoryProto = builder.build()

    var slug: String
        get() = builder.slug
        set(value) {
            builder.setSlug(value)
        }

    /**
     * The getter reads back from the builder, so it returns whatever was last set or the builder's
     * starting value.
     */
    var id: Int
        get() = builder.id
        set(value) {
            builder.setId(value)
        }

    var iconUrl: String
        get() = builder.iconUrl
        set(value) {
            builder.setIconUrl(value)
        }
}
