/*
 * Wraps a PermissionsProto builder for a Kotlin builder block: _create wraps a fresh builder, the
 * caller sets fields inside the block, and _build returns the finished message.
 */
package app.gohere.core.storage

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public class PermissionsDsl private constructor(
  private val _builder: app.gohere.core.storage.PermissionsProto.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: app.gohere.core.storage.PermissionsProto.Builder): PermissionsDsl =
      PermissionsDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): app.gohere.core.storage.PermissionsProto = _builder.build()
}
