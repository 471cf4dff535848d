package app.gohere.core.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Collections;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GeoDataProto extends
    GeneratedMessageLite<GeoDataProto, GeoDataProto.Builder> implements
    MessageLiteOrBuilder {
  private GeoDataProto() {
    regions_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int BIASLOCATION_FIELD_NUMBER = 1;
  private LocationProto biasLocation_;
  /**
   * <code>LocationProto biasLocation = 1;</code>
   * @return Whether the biasLocation field is set.
   */

  public boolean hasBiasLocation() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>LocationProto biasLocation = 1;</code>
   * @return The biasLocation.
   */
  public LocationProto getBiasLocation() {
    LocationProto result = biasLocation_;
    return result == null ? LocationProto.getDefaultInstance() : result;
  }
  /**
   * <code>LocationProto biasLocation = 1;</code>
   * @param value The biasLocation to set.
   */
  private void setBiasLocation(LocationProto value) {
    value.getClass();
    biasLocation_ = value;
    bitField0_ |= 0x00000001;
  }

  /**
   * <code>LocationProto biasLocation = 1;</code>
   */
  private void clearBiasLocation() {
    biasLocation_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  /**
   * <code>LocationProto biasLocation = 1;</code>
   * @param value The biasLocation to merge.
   */
  private void mergeBiasLocation(LocationProto value) {
    value.getClass();
    LocationProto defaultValue = biasLocation_;
    if (defaultValue != null && defaultValue != LocationProto.getDefaultInstance()) {
      biasLocation_ = (LocationProto) ((LocationProto.Builder) LocationProto.newBuilder(biasLocation_).mergeFrom(value)).buildPartial();
    } else {
      biasLocation_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  public static final int REGIONS_FIELD_NUMBER = 2;
  private Internal.ProtobufList<RegionProto> regions_;
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  public List<RegionProto> getRegionsList() {
    return regions_;
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  public List<? extends StorageSettingsOrBuilder>
      getRegionsOrBuilderList() {
    return regions_;
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  public int getRegionsCount() {
    return regions_.size();
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  public RegionProto getRegions(int index) {
    return regions_.get(index);
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  public StorageSettingsOrBuilder getRegionsOrBuilder(
      int index) {
    return regions_.get(index);
  }
  private void ensureRegionsIsMutable() {
    Internal.ProtobufList<RegionProto> tmp = regions_;
    if (!tmp.isModifiable()) {
      regions_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  private void setRegions(
      int index, RegionProto value) {
    value.getClass();
  ensureRegionsIsMutable();
    regions_.set(index, value);
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  private void addRegions(RegionProto value) {
    value.getClass();
  ensureRegionsIsMutable();
    regions_.add(value);
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  private void addRegions(
      int index, RegionProto value) {
    value.getClass();
  ensureRegionsIsMutable();
    regions_.add(index, value);
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  private void addAllRegions(
      Iterable<? extends RegionProto> values) {
    ensureRegionsIsMutable();
    AbstractMessageLite.addAll(
        values, regions_);
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  private void clearRegions() {
    regions_ = emptyProtobufList();
  }
  /**
   * <code>repeated RegionProto regions = 2;</code>
   */
  private void removeRegions(int index) {
    ensureRegionsIsMutable();
    regions_.remove(index);
  }

  public static GeoDataProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite
        .parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GeoDataProto parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GeoDataProto parseFrom(com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GeoDataProto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GeoDataProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GeoDataProto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GeoDataProto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GeoDataProto parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GeoDataProto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GeoDataProto parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GeoDataProto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GeoDataProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GeoDataProto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        GeoDataProto, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(GeoDataProto.defaultInstanceForBuilder());
    }


    /**
     * <code>LocationProto biasLocation = 1;</code>
     * @param value The biasLocation to set.
     * @return This builder for chaining.
     */
    public Builder setBiasLocation(LocationProto value) {
      copyOnWrite();
      assignBiasLocation(instance, value);
      return this;
    }


    /**
     * <code>repeated RegionProto regions = 2;</code>
     */
    public List<RegionProto> getRegionsList() {
      return Collections.unmodifiableList(
          instance.getRegionsList());
    }
    /**
     * <code>repeated RegionProto regions = 2;</code>
     */
    public Builder addRegions(RegionProto value) {
      copyOnWrite();
      instance.addRegions(value);
      return this;
    }
    /**
     * <code>repeated RegionProto regions = 2;</code>
     */
    public Builder addAllRegions(
        Iterable values) {
      copyOnWrite();
      instance.addAllRegions(values);
      return this;
    }
    /**
     * <code>repeated RegionProto regions = 2;</code>
     */
    public Builder clearRegions() {
      copyOnWrite();
      instance.clearRegions();
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GeoDataProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "biasLocation_",
            "regions_",
            RegionProto.class,
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002" +
              "\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<GeoDataProto> parser = PARSER;
        if (parser == null) {
          synchronized (GeoDataProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<GeoDataProto>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final GeoDataProto DEFAULT_INSTANCE;
  static {
    GeoDataProto defaultInstance = new GeoDataProto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      GeoDataProto.class, defaultInstance);
  }

  public static GeoDataProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GeoDataProto> PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  static void assignBiasLocation(GeoDataProto msg, LocationProto value) {
    msg.setBiasLocation(value);
  }
  static void addAllRegionsTo(GeoDataProto msg, Iterable value) {
    msg.addAllRegions(value);
  }
  static void addRegionTo(GeoDataProto msg, RegionProto value) {
    msg.addRegions(value);
  }
  static void clearRegionsOf(GeoDataProto msg) {
    msg.clearRegions();
  }
  static GeoDataProto defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

}
