package app.gohere.core.storage

/**
 * `TokenDsl` 做什么
 * - 为 `TokenProto` 的 Builder 提供一个轻量的 Kotlin DSL 包装，便于以函数式风格构造 `TokenProto`。
 */
class TokenDsl private constructor(private val builder: TokenProto.Builder) {

    /**
     * Builds from the wrapped builder's current state; the builder is owned by whoever passed it
     * in.
     */
    fun _build(): TokenProto = builder.build()

    companion object {
        fun _create(builder: TokenProto.Builder) = TokenDsl(builder)
    }

}
