package app.gohere.core.storage

/**
 * `UserDsl` 做什么
 * - 为 `UserProto` 的 Builder 提供一个轻量的 DSL 包装，使调用端能以函数式风格构造 `UserProto`。
 *
 * 为什么需要
 * - 与 `UserInfoDsl` 类似，为生成的 protobuf Builder 增加更易用的 API。
 */
class UserDsl private constructor(private val builder: UserProto.Builder) {

    /**
     * Returns a message from the builder's current state; later builder edits do not change
     * messages already built.
     */
    fun _build(): UserProto = builder.build()

    companion object {
        fun _create(builder: UserProto.Builder) = UserDsl(builder)
    }

}
