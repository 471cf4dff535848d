/*
 * Collects user profile fields into a privately held `UserInfoProto.Builder`; callers get an
 * instance only through `_create`, call the setters in any order, and `_build` returns the proto
 * with whatever was set. Each setter writes one field and returns Unit, so calls cannot be
 * chained.
 */
package app.gohere.core.storage

/**
 * `UserInfoDsl` 做什么
 * - 为 `UserInfoProto` 的 Builder 提供轻量 DSL 包装，允许调用端以更简洁的方式设置用户信息字段并构建 `UserInfoProto`。
 * - 提供 `setXxx` 风格的便捷方法，每个方法把值写入 Builder 的一个对应字段。
 */
class UserInfoDsl private constructor(private val builder: UserInfoProto.Builder) {

    /**
     * Each call builds from the builder's current state, so setters called afterwards show up in
     * the next build.
     */
    fun _build(): UserInfoProto = builder.build()

    companion object {
        fun _create(builder: UserInfoProto.Builder) = UserInfoDsl(builder)
    }

    fun setAvatarUrl(value: String) {
        builder.setAvatarUrl(value)
    }

    fun setBiography(value: String) {
        builder.setBiography(value)
    }

    fun setEmail(value: String) {
        builder.setEmail(value)
    }

    fun setFirstName(value: String) {
        builder.setFirstName(value)
    }

    fun setHometown(value: String) {
        builder.setHometown(value)
    }

    fun setId(value: String) {
        builder.setId(value)
    }

    fun setIsPrivate(isPrivate: Boolean) {
        builder.setIsPrivate(isPrivate)
    }

    fun setLastName(value: String) {
        builder.setLastName(value)
    }

    fun setPhoneNumber(value: String) {
        builder.setPhoneNumber(value)
    }

}
