package app.gohere.core.storage

/**
 * `UserInfoExtensions` 做什么
 * - 提供 `UserWithInfo` 的安全获取扩展：`getUserInfoOrNull()`，当 `userInfo` 子消息未被设置时返回 null。
 *
 * 为什么需要
 * - protobuf nested message 的默认行为可能返回一个“默认实例”对象，直接判断为 null 不可靠；
 *   使用 `hasUserInfo()` 可以明确判断子消息是否被设置过。
 *
 * 注意事项 / 陷阱
 * - 使用 `hasXxx()` 是推荐模式，避免把生成器返回的“默认实例”误当作已设置的字段。
 */
fun UserWithInfo.getUserInfoOrNull(): UserInfoProto? {
    // Checks presence, because reading userInfo when it is unset returns a default instance rather
    // than null.
    return if (hasUserInfo())
        userInfo
    else
        null
}
