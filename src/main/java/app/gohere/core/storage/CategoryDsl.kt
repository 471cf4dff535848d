package app.gohere.core.storage

/**
 * DSL wrapper over a CategoryProto builder; each property reads and writes the builder directly.
 */
class CategoryDsl private constructor(private val builder: CategoryProto.Builder) {
    companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CategoryProto.Builder): CategoryDsl = CategoryDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): CategoryProto = builder.build()

    /**
     * Reads return the builder's current value, so after a set the new value shows up at once.
     */
    var name: String
        get() = builder.name
        set(value) {
            builder.setName(value)
        }

    /**
     * Stored as a plain Int; no range or uniqueness is checked here.
     */
    var order: Int
        get() = builder.order
        set(value) {
            builder.setOrder(value)
        }

    var description: String
        get() = builder.description
        set(value) {
            builder.setDescription(value)
        }
}
