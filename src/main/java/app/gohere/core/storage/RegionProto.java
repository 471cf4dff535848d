package app.gohere.core.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Collections;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class RegionProto extends GeneratedMessageLite<RegionProto, RegionProto.Builder> implements StorageSettingsOrBuilder {
    private static final RegionProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int POINTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList points_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<RegionProto, Builder> implements StorageSettingsOrBuilder {
        public Builder addAllPoints(Iterable values) {
            copyOnWrite();
            RegionProto.addAllPointsTo((RegionProto) this.instance, values);
            return this;
        }

        public Builder addPoints(LocationProto value) {
            copyOnWrite();
            RegionProto.addPointTo((RegionProto) this.instance, value);
            return this;
        }

        public List<LocationProto> getPointsList() {
            return Collections.unmodifiableList(((RegionProto) this.instance).getPointsList());
        }

        private Builder() {
            super(RegionProto.defaultInstanceForBuilder());
        }
    }

    static {
        RegionProto defaultInstance = new RegionProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RegionProto.class, defaultInstance);
    }

    private RegionProto() {
    }

    private void addAllPoints(Iterable<? extends LocationProto> values) {
        ensurePointsIsMutable();
        AbstractMessageLite.addAll(values, this.points_);
    }

    private void addPoints(LocationProto value) {
        value.getClass();
        ensurePointsIsMutable();
        this.points_.add(value);
    }

    private void clearPoints() {
        this.points_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensurePointsIsMutable() {
        Internal.ProtobufList tmp = this.points_;
        if (!tmp.isModifiable()) {
            this.points_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static RegionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void addAllPointsTo(RegionProto instance, Iterable values) {
        instance.addAllPoints(values);
    }

    static void addPointTo(RegionProto instance, LocationProto value) {
        instance.addPoints(value);
    }

    static RegionProto defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RegionProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegionProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removePoints(int index) {
        ensurePointsIsMutable();
        this.points_.remove(index);
    }

    private void setPoints(int index, LocationProto value) {
        value.getClass();
        ensurePointsIsMutable();
        this.points_.set(index, value);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object args1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RegionProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"points_", LocationProto.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = RegionProto.class;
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

    public LocationProto getPoints(int index) {
        return (LocationProto) this.points_.get(index);
    }

    public int getPointsCount() {
        return this.points_.size();
    }

    public List<LocationProto> getPointsList() {
        return this.points_;
    }

    public UserProtoOrBuilder getPointsOrBuilder(int index) {
        return (UserProtoOrBuilder) this.points_.get(index);
    }

    public List<? extends UserProtoOrBuilder> getPointsOrBuilderList() {
        return this.points_;
    }

    public static Builder newBuilder(RegionProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RegionProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RegionProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static RegionProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addPoints(int index, LocationProto value) {
        value.getClass();
        ensurePointsIsMutable();
        this.points_.add(index, value);
    }

    public static RegionProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RegionProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RegionProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RegionProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegionProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RegionProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RegionProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegionProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
