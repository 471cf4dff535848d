package app.gohere.core.storage;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ConfigProto extends
    GeneratedMessageLite<ConfigProto, ConfigProto.Builder> implements
    MessageLiteOrBuilder {
  private ConfigProto() {
    bannerId_ = "";
    uberClientId_ = "";
    mothershipAccountId_ = "";
    iosAppId_ = "";
    iosStoreId_ = "";
  }
  public static final int BANNERID_FIELD_NUMBER = 1;
  private String bannerId_;
  /**
   * <code>string bannerId = 1;</code>
   * @return The bannerId.
   */
  public String getBannerId() {
    return bannerId_;
  }
  /**
   * <code>string bannerId = 1;</code>
   * @return The bytes for bannerId.
   */
  public com.google.protobuf.ByteString
      getBannerIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bannerId_);
  }
  /**
   * <code>string bannerId = 1;</code>
   * @param value The bannerId to set.
   */
  private void setBannerId(
      String value) {
    value.getClass();
    bannerId_ = value;
  }
  /**
   * <code>string bannerId = 1;</code>
   */
  private void clearBannerId() {
    bannerId_ = getDefaultInstance().getBannerId();
  }
  /**
   * <code>string bannerId = 1;</code>
   * @param value The bytes for bannerId to set.
   */
  private void setBannerIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    bannerId_ = value.toStringUtf8();
  }

  public static final int UBERCLIENTID_FIELD_NUMBER = 2;
  private String uberClientId_;
  /**
   * <code>string uberClientId = 2;</code>
   * @return The uberClientId.
   */
  public String getUberClientId() {
    return uberClientId_;
  }
  /**
   * <code>string uberClientId = 2;</code>
   * @return The bytes for uberClientId.
   */
  public com.google.protobuf.ByteString
      getUberClientIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uberClientId_);
  }
  /**
   * <code>string uberClientId = 2;</code>
   * @param value The uberClientId to set.
   */
  private void setUberClientId(
      String value) {
    value.getClass();
    uberClientId_ = value;
  }
  /**
   * <code>string uberClientId = 2;</code>
   */
  private void clearUberClientId() {
    uberClientId_ = getDefaultInstance().getUberClientId();
  }
  /**
   * <code>string uberClientId = 2;</code>
   * @param value The bytes for uberClientId to set.
   */
  private void setUberClientIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    uberClientId_ = value.toStringUtf8();
  }

  public static final int MOTHERSHIPACCOUNTID_FIELD_NUMBER = 3;
  private String mothershipAccountId_;
  /**
   * <code>string mothershipAccountId = 3;</code>
   * @return The mothershipAccountId.
   */
  public String getMothershipAccountId() {
    return mothershipAccountId_;
  }
  /**
   * <code>string mothershipAccountId = 3;</code>
   * @return The bytes for mothershipAccountId.
   */
  public com.google.protobuf.ByteString
      getMothershipAccountIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mothershipAccountId_);
  }
  /**
   * <code>string mothershipAccountId = 3;</code>
   * @param value The mothershipAccountId to set.
   */
  private void setMothershipAccountId(
      String value) {
    value.getClass();
    mothershipAccountId_ = value;
  }
  /**
   * <code>string mothershipAccountId = 3;</code>
   */
  private void clearMothershipAccountId() {
    mothershipAccountId_ = getDefaultInstance().getMothershipAccountId();
  }
  /**
   * <code>string mothershipAccountId = 3;</code>
   * @param value The bytes for mothershipAccountId to set.
   */
  private void setMothershipAccountIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    mothershipAccountId_ = value.toStringUtf8();
  }

  public static final int PROMOTEDPLACESSEARCHRADIUS_FIELD_NUMBER = 4;
  private int promotedPlacesSearchRadius_;
  /**
   * <code>int32 promotedPlacesSearchRadius = 4;</code>
   * @return The promotedPlacesSearchRadius.
   */
  public int getPromotedPlacesSearchRadius() {
    return promotedPlacesSearchRadius_;
  }
  /**
   * <code>int32 promotedPlacesSearchRadius = 4;</code>
   * @param value The promotedPlacesSearchRadius to set.
   */
  private void setPromotedPlacesSearchRadius(int value) {

    promotedPlacesSearchRadius_ = value;
  }
  /**
   * <code>int32 promotedPlacesSearchRadius = 4;</code>
   */
  private void clearPromotedPlacesSearchRadius() {

    promotedPlacesSearchRadius_ = 0;
  }

  public static final int MAPRADIUS_FIELD_NUMBER = 5;
  private int mapRadius_;
  /**
   * <code>int32 mapRadius = 5;</code>
   * @return The mapRadius.
   */
  public int getMapRadius() {
    return mapRadius_;
  }
  /**
   * <code>int32 mapRadius = 5;</code>
   * @param value The mapRadius to set.
   */
  private void setMapRadius(int value) {

    mapRadius_ = value;
  }
  /**
   * <code>int32 mapRadius = 5;</code>
   */
  private void clearMapRadius() {

    mapRadius_ = 0;
  }

  public static final int IOSAPPID_FIELD_NUMBER = 6;
  private String iosAppId_;
  /**
   * <code>string iosAppId = 6;</code>
   * @return The iosAppId.
   */
  public String getIosAppId() {
    return iosAppId_;
  }
  /**
   * <code>string iosAppId = 6;</code>
   * @return The bytes for iosAppId.
   */
  public com.google.protobuf.ByteString
      getIosAppIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(iosAppId_);
  }
  /**
   * <code>string iosAppId = 6;</code>
   * @param value The iosAppId to set.
   */
  private void setIosAppId(
      String value) {
    value.getClass();
    iosAppId_ = value;
  }
  /**
   * <code>string iosAppId = 6;</code>
   */
  private void clearIosAppId() {
    iosAppId_ = getDefaultInstance().getIosAppId();
  }
  /**
   * <code>string iosAppId = 6;</code>
   * @param value The bytes for iosAppId to set.
   */
  private void setIosAppIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    iosAppId_ = value.toStringUtf8();
  }

  public static final int IOSSTOREID_FIELD_NUMBER = 7;
  private String iosStoreId_;
  /**
   * <code>string iosStoreId = 7;</code>
   * @return The iosStoreId.
   */
  public String getIosStoreId() {
    return iosStoreId_;
  }
  /**
   * <code>string iosStoreId = 7;</code>
   * @return The bytes for iosStoreId.
   */
  public com.google.protobuf.ByteString
      getIosStoreIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(iosStoreId_);
  }
  /**
   * <code>string iosStoreId = 7;</code>
   * @param value The iosStoreId to set.
   */
  private void setIosStoreId(
      String value) {
    value.getClass();
    iosStoreId_ = value;
  }
  /**
   * <code>string iosStoreId = 7;</code>
   */
  private void clearIosStoreId() {
    iosStoreId_ = getDefaultInstance().getIosStoreId();
  }
  /**
   * <code>string iosStoreId = 7;</code>
   * @param value The bytes for iosStoreId to set.
   */
  private void setIosStoreIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    iosStoreId_ = value.toStringUtf8();
  }

  public static final int INTEGRITYSTATE_FIELD_NUMBER = 8;
  private int integrityState_;
  /**
   * <code>int32 integrityState = 8;</code>
   * @return The integrityState.
   */
  public int getIntegrityState() {
    return integrityState_;
  }
  /**
   * <code>int32 integrityState = 8;</code>
   * @param value The integrityState to set.
   */
  private void setIntegrityState(int value) {

    integrityState_ = value;
  }
  /**
   * <code>int32 integrityState = 8;</code>
   */
  private void clearIntegrityState() {

    integrityState_ = 0;
  }

  public static final int HASOPENEDAPPBEFORE_FIELD_NUMBER = 9;
  private boolean hasOpenedAppBefore_;
  /**
   * <code>bool hasOpenedAppBefore = 9;</code>
   * @return The hasOpenedAppBefore.
   */
  public boolean getHasOpenedAppBefore() {
    return hasOpenedAppBefore_;
  }
  /**
   * <code>bool hasOpenedAppBefore = 9;</code>
   * @param value The hasOpenedAppBefore to set.
   */
  private void setHasOpenedAppBefore(boolean value) {

    hasOpenedAppBefore_ = value;
  }
  /**
   * <code>bool hasOpenedAppBefore = 9;</code>
   */
  private void clearHasOpenedAppBefore() {

    hasOpenedAppBefore_ = false;
  }

  public static final int HASCHECKEDINSTALLREFERRER_FIELD_NUMBER = 10;
  private boolean hasCheckedInstallReferrer_;
  /**
   * <code>bool hasCheckedInstallReferrer = 10;</code>
   * @return The hasCheckedInstallReferrer.
   */
  public boolean getHasCheckedInstallReferrer() {
    return hasCheckedInstallReferrer_;
  }
  /**
   * <code>bool hasCheckedInstallReferrer = 10;</code>
   * @param value The hasCheckedInstallReferrer to set.
   */
  private void setHasCheckedInstallReferrer(boolean value) {

    hasCheckedInstallReferrer_ = value;
  }
  /**
   * <code>bool hasCheckedInstallReferrer = 10;</code>
   */
  private void clearHasCheckedInstallReferrer() {

    hasCheckedInstallReferrer_ = false;
  }

  public static ConfigProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite
        .parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ConfigProto parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ConfigProto parseFrom(com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ConfigProto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ConfigProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ConfigProto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ConfigProto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ConfigProto parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ConfigProto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ConfigProto parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ConfigProto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ConfigProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ConfigProto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ConfigProto, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(ConfigProto.defaultInstanceForBuilder());
    }


    /**
     * <code>string bannerId = 1;</code>
     * @param value The bannerId to set.
     * @return This builder for chaining.
     */
    public Builder setBannerId(
        String value) {
      copyOnWrite();
      assignBannerId(instance, value);
      return this;
    }

    /**
     * <code>string uberClientId = 2;</code>
     * @param value The uberClientId to set.
     * @return This builder for chaining.
     */
    public Builder setUberClientId(
        String value) {
      copyOnWrite();
      assignUberClientId(instance, value);
      return this;
    }

    /**
     * <code>string mothershipAccountId = 3;</code>
     * @param value The mothershipAccountId to set.
     * @return This builder for chaining.
     */
    public Builder setMothershipAccountId(
        String value) {
      copyOnWrite();
      assignMothershipAccountId(instance, value);
      return this;
    }

    /**
     * <code>int32 promotedPlacesSearchRadius = 4;</code>
     * @param value The promotedPlacesSearchRadius to set.
     * @return This builder for chaining.
     */
    public int getPromotedPlacesSearchRadius() {
      return instance.getPromotedPlacesSearchRadius();
    }

    public Builder setPromotedPlacesSearchRadius(int value) {
      copyOnWrite();
      assignPromotedPlacesSearchRadius(instance, value);
      return this;
    }

    /**
     * <code>int32 mapRadius = 5;</code>
     * @param value The mapRadius to set.
     * @return This builder for chaining.
     */
    public int getMapRadius() {
      return instance.getMapRadius();
    }

    public Builder setMapRadius(int value) {
      copyOnWrite();
      assignMapRadius(instance, value);
      return this;
    }

    /**
     * <code>string iosAppId = 6;</code>
     * @param value The iosAppId to set.
     * @return This builder for chaining.
     */
    public Builder setIosAppId(
        String value) {
      copyOnWrite();
      assignIosAppId(instance, value);
      return this;
    }

    /**
     * <code>string iosStoreId = 7;</code>
     * @param value The iosStoreId to set.
     * @return This builder for chaining.
     */
    public Builder setIosStoreId(
        String value) {
      copyOnWrite();
      assignIosStoreId(instance, value);
      return this;
    }

    /**
     * <code>int32 integrityState = 8;</code>
     * @param value The integrityState to set.
     * @return This builder for chaining.
     */
    public Builder setIntegrityState(int value) {
      copyOnWrite();
      assignIntegrityState(instance, value);
      return this;
    }

    /**
     * <code>bool hasOpenedAppBefore = 9;</code>
     * @param value The hasOpenedAppBefore to set.
     * @return This builder for chaining.
     */
    public Builder setHasOpenedAppBefore(boolean value) {
      copyOnWrite();
      assignHasOpenedAppBefore(instance, value);
      return this;
    }

    /**
     * <code>bool hasCheckedInstallReferrer = 10;</code>
     * @param value The hasCheckedInstallReferrer to set.
     * @return This builder for chaining.
     */
    public Builder setHasCheckedInstallReferrer(boolean value) {
      copyOnWrite();
      assignHasCheckedInstallReferrer(instance, value);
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
        return new ConfigProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bannerId_",
            "uberClientId_",
            "mothershipAccountId_",
            "promotedPlacesSearchRadius_",
            "mapRadius_",
            "iosAppId_",
            "iosStoreId_",
            "integrityState_",
            "hasOpenedAppBefore_",
            "hasCheckedInstallReferrer_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0004\u0005" +
              "\u0004\u0006Ȉ\u0007Ȉ\b\u0004\t\u0007\n\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ConfigProto> parser = PARSER;
        if (parser == null) {
          synchronized (ConfigProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<ConfigProto>(DEFAULT_INSTANCE);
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


  private static final ConfigProto DEFAULT_INSTANCE;
  static {
    ConfigProto defaultInstance = new ConfigProto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ConfigProto.class, defaultInstance);
  }

  public static ConfigProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ConfigProto> PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  static void assignBannerId(ConfigProto msg, String value) {
    msg.setBannerId(value);
  }
  static void assignUberClientId(ConfigProto msg, String value) {
    msg.setUberClientId(value);
  }
  static void assignMothershipAccountId(ConfigProto msg, String value) {
    msg.setMothershipAccountId(value);
  }
  static void assignPromotedPlacesSearchRadius(ConfigProto msg, int value) {
    msg.setPromotedPlacesSearchRadius(value);
  }
  static void assignMapRadius(ConfigProto msg, int value) {
    msg.setMapRadius(value);
  }
  static void assignIosAppId(ConfigProto msg, String value) {
    msg.setIosAppId(value);
  }
  static void assignIosStoreId(ConfigProto msg, String value) {
    msg.setIosStoreId(value);
  }
  static void assignIntegrityState(ConfigProto msg, int value) {
    msg.setIntegrityState(value);
  }
  static void assignHasOpenedAppBefore(ConfigProto msg, boolean value) {
    msg.setHasOpenedAppBefore(value);
  }
  static void assignHasCheckedInstallReferrer(ConfigProto msg, boolean value) {
    msg.setHasCheckedInstallReferrer(value);
  }
  static ConfigProto defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

}
