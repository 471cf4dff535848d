package app.gohere.core.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CategoryProto extends GeneratedMessageLite<CategoryProto,
                CategoryProto.CategoryProtoBuilder>
    implements UserInfoProtoOrBuilder {
    public static final int ICONURL_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int SLUG_FIELD_NUMBER = 2;
    private static final CategoryProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String iconUrl_ = "";
    private int id_;
    private String slug_ = "";

    static {
        CategoryProto defaultInstance = new CategoryProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CategoryProto.class, defaultInstance);
    }

    private CategoryProto() {
    }

    private void clearIconUrl() {
        this.iconUrl_ = CategoryProto.getDefaultInstance().getIconUrl();
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearSlug() {
        this.slug_ = CategoryProto.getDefaultInstance().getSlug();
    }

    public static CategoryProto getDefaultInstance() {
        return CategoryProto.DEFAULT_INSTANCE;
    }

    static void setIconUrlOf(CategoryProto instance, String value) {
        instance.setIconUrl(value);
    }

    static void setIdOf(CategoryProto instance, int value) {
        instance.setId(value);
    }

    static void setSlugOf(CategoryProto instance, String value) {
        instance.setSlug(value);
    }

    static CategoryProto defaultInstance() {
        return CategoryProto.DEFAULT_INSTANCE;
    }

    public static CategoryProto.CategoryProtoBuilder newBuilder() {
        return (CategoryProto.CategoryProtoBuilder) CategoryProto.DEFAULT_INSTANCE.createBuilder();
    }

    public static CategoryProto.CategoryProtoBuilder newBuilder(CategoryProto prototype) {
        return (CategoryProto.CategoryProtoBuilder) CategoryProto.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CategoryProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(CategoryProto.DEFAULT_INSTANCE, input);
    }

    public static CategoryProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(CategoryProto.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CategoryProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, data);
    }

    public static CategoryProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CategoryProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, input);
    }

    public static CategoryProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CategoryProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, data);
    }

    public static CategoryProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CategoryProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, data);
    }

    public static CategoryProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CategoryProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, input);
    }

    public static CategoryProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CategoryProto.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser parser() {
        return CategoryProto.DEFAULT_INSTANCE.getParserForType();
    }

    private void setIconUrl(String value) {
        value.getClass();
        this.iconUrl_ = value;
    }

    private void setIconUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.iconUrl_ = value.toStringUtf8();
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setSlug(String value) {
        value.getClass();
        this.slug_ = value;
    }

    private void setSlugBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.slug_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CategoryProto();
            case NEW_BUILDER:
                return new CategoryProto.CategoryProtoBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"id_", "slug_", "iconUrl_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                    "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208",
                    objects);
            case GET_DEFAULT_INSTANCE:
                return CategoryProto.DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser tmp = CategoryProto.PARSER;
                if (tmp == null) {
                    synchronized (CategoryProto.class) {
                        tmp = CategoryProto.PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser(CategoryProto.DEFAULT_INSTANCE);
                            CategoryProto.PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public String getIconUrl() {
        return this.iconUrl_;
    }

    public ByteString getIconUrlBytes() {
        return ByteString.copyFromUtf8(this.iconUrl_);
    }

    public int getId() {
        return this.id_;
    }

    public String getSlug() {
        return this.slug_;
    }

    public ByteString getSlugBytes() {
        return ByteString.copyFromUtf8(this.slug_);
    }

    public static final class CategoryProtoBuilder extends GeneratedMessageLite.Builder<CategoryProto,
                        CategoryProto.CategoryProtoBuilder>
        implements UserInfoProtoOrBuilder {
        private CategoryProtoBuilder() {
            super(CategoryProto.defaultInstance());
        }

        public int getId() {
            return ((CategoryProto) this.instance).getId();
        }

        public String getSlug() {
            return ((CategoryProto) this.instance).getSlug();
        }

        public String getIconUrl() {
            return ((CategoryProto) this.instance).getIconUrl();
        }

        public CategoryProto.CategoryProtoBuilder setIconUrl(String value) {
            this.copyOnWrite();
            CategoryProto.setIconUrlOf((CategoryProto) this.instance, value);
            return this;
        }

        public CategoryProto.CategoryProtoBuilder setId(int value) {
            this.copyOnWrite();
            CategoryProto.setIdOf((CategoryProto) this.instance, value);
            return this;
        }

        public CategoryProto.CategoryProtoBuilder setSlug(String value) {
            this.copyOnWrite();
            CategoryProto.setSlugOf((CategoryProto) this.instance, value);
            return this;
        }
    }
}
