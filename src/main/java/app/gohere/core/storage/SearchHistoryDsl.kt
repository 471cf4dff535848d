package app.gohere.core.storage

/**
 * `SearchHistoryDsl` 做什么
 * - 为 `SearchHistoryProto` 的 Builder 提供 Kotlin 风格的 DSL 包装（`create`），
 *   让调用端用更简洁的方式构造 `SearchHistoryProto`。
 *
 * 设计要点
 * - 本类只是对生成的 protobuf Builder 的轻量封装，不额外改变数据语义；
 * - `build()` 会把当前 builder 的内容构建成不可变的 `SearchHistoryProto`。
 */
class SearchHistoryDsl private constructor(private val builder: SearchHistoryProto.Builder) {

    /**
     * Each call builds a new message from the builder's current state, so calling it again after
     * later changes gives a separate result.
     */
    fun _build(): SearchHistoryProto = builder.build()

    companion object {
        // The builder is supplied by the caller, so edits made through it after wrapping also show
        // up in build().
        fun _create(builder: SearchHistoryProto.Builder) = SearchHistoryDsl(builder)
    }

}
