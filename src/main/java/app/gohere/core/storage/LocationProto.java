package app.gohere.core.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LocationProto extends GeneratedMessageLite<LocationProto, LocationProto.Builder> implements UserProtoOrBuilder {
    private static final LocationProto DEFAULT_INSTANCE;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private double latitude_;
    private double longitude_;

    public static final class Builder extends GeneratedMessageLite.Builder<LocationProto, Builder> implements UserProtoOrBuilder {
        public double getLatitude() {
            return ((LocationProto) this.instance).getLatitude();
        }

        public double getLongitude() {
            return ((LocationProto) this.instance).getLongitude();
        }

        public Builder setLatitude(double value) {
            copyOnWrite();
            LocationProto.assignLatitude((LocationProto) this.instance, value);
            return this;
        }

        public Builder setLongitude(double value) {
            copyOnWrite();
            LocationProto.assignLongitude((LocationProto) this.instance, value);
            return this;
        }

        private Builder() {
            super(LocationProto.defaultInstanceForBuilder());
        }
    }

    static {
        LocationProto defaultInstance = new LocationProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LocationProto.class, defaultInstance);
    }

    private LocationProto() {
    }

    private void clearLatitude() {
        this.latitude_ = 0.0d;
    }

    private void clearLongitude() {
        this.longitude_ = 0.0d;
    }

    public static LocationProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void assignLatitude(LocationProto instance, double value) {
        instance.setLatitude(value);
    }

    static void assignLongitude(LocationProto instance, double value) {
        instance.setLongitude(value);
    }

    static LocationProto defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LocationProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocationProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLatitude(double value) {
        this.latitude_ = value;
    }

    private void setLongitude(double value) {
        this.longitude_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object args1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000", new Object[]{"latitude_", "longitude_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = LocationProto.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public double getLatitude() {
        return this.latitude_;
    }

    public double getLongitude() {
        return this.longitude_;
    }

    public static Builder newBuilder(LocationProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LocationProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LocationProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LocationProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocationProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LocationProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
