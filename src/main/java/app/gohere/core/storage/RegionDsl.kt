package app.gohere.core.storage

/**
 * DSL wrapper over a RegionProto builder. All reads and writes go straight through to the wrapped
 * builder.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public class RegionDsl private constructor(
  private val _builder: app.gohere.core.storage.RegionProto.Builder
) {
  public companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: app.gohere.core.storage.RegionProto.Builder): RegionDsl =
      RegionDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): app.gohere.core.storage.RegionProto = _builder.build()

  /**
   * An uninstantiable, behaviorless type to represent the field in
   * generics.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class PointsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  /**
   * The points of the region.
   */
   public val points: com.google.protobuf.kotlin.DslList<app.gohere.core.storage.LocationProto, PointsProxy>
    /**
     * Each access wraps the builder's current points list in a new read view. Additions must go
     * through add, not through this list.
     */
    @kotlin.jvm.JvmSynthetic
    get() = com.google.protobuf.kotlin.DslList(
      _builder.getPointsList()
    )
  /**
   * Adds a point to the region.
   * @param value The points to add.
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.jvm.JvmName("addPoints")
  public fun com.google.protobuf.kotlin.DslList<app.gohere.core.storage.LocationProto, PointsProxy>.add(value: app.gohere.core.storage.LocationProto) {
    // Appends to the end, so points keep their insertion order.
    _builder.addPoints(value)
  }
}
