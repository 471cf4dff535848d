/*
 * Builds a GeoDataProto through a builder wrapper whose regions list supports DslList operations.
 * Reads go through the regions view and appends go through the add extension, both against the
 * same builder, and _build then produces the message.
 */
package app.gohere.core.storage

import com.google.protobuf.kotlin.DslProxy

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
class GeoDataDsl private constructor(private val builder: GeoDataProto.Builder) {
    companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: GeoDataProto.Builder): GeoDataDsl = GeoDataDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): GeoDataProto = builder.build()

    /**
     * Type marker for the [regions] list.
     */
    class RegionsProxy private constructor() : DslProxy()

    /**
     * The builder's current regions list is wrapped again on each access, so the view reflects
     * appends made through add.
     */
    val regions: com.google.protobuf.kotlin.DslList<RegionProto, RegionsProxy>
        get() = com.google.protobuf.kotlin.DslList(
            builder.getRegionsList()
        )

    /**
     * @param value The regions to add.
     */
    @kotlin.jvm.JvmSynthetic
    fun com.google.protobuf.kotlin.DslList<RegionProto, RegionsProxy>.add(value: RegionProto) {
        builder.addRegions(value)
    }
}
