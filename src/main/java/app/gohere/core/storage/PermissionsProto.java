package app.gohere.core.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class PermissionsProto extends GeneratedMessageLite<PermissionsProto, PermissionsProto.Builder> implements MessageLiteOrBuilder {
    private static final PermissionsProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int PERMISSIONS_FIELD_NUMBER = 1;
    private Internal.ProtobufList permissions_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<PermissionsProto, Builder> implements MessageLiteOrBuilder {
        public Builder addAllPermissions(Iterable values) {
            copyOnWrite();
            PermissionsProto.addAllPermissionsTo((PermissionsProto) this.instance, values);
            return this;
        }

        private Builder() {
            super(PermissionsProto.defaultInstanceForBuilder());
        }
    }

    static {
        PermissionsProto defaultInstance = new PermissionsProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PermissionsProto.class, defaultInstance);
    }

    private PermissionsProto() {
    }

    private void addAllPermissions(Iterable<String> values) {
        ensurePermissionsIsMutable();
        AbstractMessageLite.addAll(values, this.permissions_);
    }

    private void addPermissions(String value) {
        value.getClass();
        ensurePermissionsIsMutable();
        this.permissions_.add(value);
    }

    private void addPermissionsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensurePermissionsIsMutable();
        this.permissions_.add(value.toStringUtf8());
    }

    private void clearPermissions() {
        this.permissions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensurePermissionsIsMutable() {
        Internal.ProtobufList tmp = this.permissions_;
        if (!tmp.isModifiable()) {
            this.permissions_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static PermissionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void addAllPermissionsTo(PermissionsProto instance, Iterable values) {
        instance.addAllPermissions(values);
    }

    static PermissionsProto defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PermissionsProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PermissionsProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPermissions(int index, String value) {
        value.getClass();
        ensurePermissionsIsMutable();
        this.permissions_.set(index, value);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object args1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PermissionsProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a", new Object[]{"permissions_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = PermissionsProto.class;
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

    public String getPermissions(int index) {
        return (String) this.permissions_.get(index);
    }

    public ByteString getPermissionsBytes(int index) {
        return ByteString.copyFromUtf8((String) this.permissions_.get(index));
    }

    public int getPermissionsCount() {
        return this.permissions_.size();
    }

    public List<String> getPermissionsList() {
        return this.permissions_;
    }

    public static Builder newBuilder(PermissionsProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PermissionsProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PermissionsProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PermissionsProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PermissionsProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PermissionsProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PermissionsProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PermissionsProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PermissionsProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PermissionsProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PermissionsProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PermissionsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
