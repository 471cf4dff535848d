package app.gohere.core.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TokenProto extends GeneratedMessageLite<TokenProto, TokenProto.Builder> implements
        MessageLiteOrBuilder {

    public static final int ACCESSTOKEN_FIELD_NUMBER = 1;
    private static final TokenProto DEFAULT_INSTANCE;
    private static volatile Parser<TokenProto> PARSER;
    public static final int REFRESHTOKEN_FIELD_NUMBER = 2;
    private String accessToken_ = "";
    private String refreshToken_ = "";

    private TokenProto() {
    }

    private void clearAccessToken() {
        this.accessToken_ = getDefaultInstance().getAccessToken();
    }

    private void clearRefreshToken() {
        this.refreshToken_ = getDefaultInstance().getRefreshToken();
    }

    public static TokenProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void setAccessTokenInternal(final TokenProto instance, final String value) {
        instance.setAccessToken(value);
    }

    static void setRefreshTokenInternal(final TokenProto instance, final String value) {
        instance.setRefreshToken(value);
    }

    static TokenProto defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TokenProto parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TokenProto parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<TokenProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccessToken(final String value) {
        value.getClass();
        this.accessToken_ = value;
    }

    private void setAccessTokenBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.accessToken_ = value.toStringUtf8();
    }

    private void setRefreshToken(final String value) {
        value.getClass();
        this.refreshToken_ = value;
    }

    private void setRefreshTokenBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.refreshToken_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TokenProto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{"accessToken_", "refreshToken_"};
                final String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<TokenProto> parser = PARSER;
                if (parser == null) {
                    synchronized (TokenProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<TokenProto>(DEFAULT_INSTANCE);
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

    public String getAccessToken() {
        return this.accessToken_;
    }

    public ByteString getAccessTokenBytes() {
        return ByteString.copyFromUtf8(this.accessToken_);
    }

    public String getRefreshToken() {
        return this.refreshToken_;
    }

    public ByteString getRefreshTokenBytes() {
        return ByteString.copyFromUtf8(this.refreshToken_);
    }

    public static Builder newBuilder(final TokenProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TokenProto parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TokenProto parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TokenProto parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenProto parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TokenProto parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenProto parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TokenProto parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TokenProto parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TokenProto parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TokenProto parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        final TokenProto tokenProto = new TokenProto();
        DEFAULT_INSTANCE = tokenProto;
        GeneratedMessageLite.registerDefaultInstance(TokenProto.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TokenProto, Builder> implements MessageLiteOrBuilder {

        public Builder setAccessToken(final String value) {
            copyOnWrite();
            TokenProto.setAccessTokenInternal((TokenProto) this.instance, value);
            return this;
        }

        public Builder setRefreshToken(final String value) {
            copyOnWrite();
            TokenProto.setRefreshTokenInternal((TokenProto) this.instance, value);
            return this;
        }

        private Builder() {
            super(TokenProto.defaultInstanceForBuilder());
        }
    }

}
